/*
 * Room table row for a drop-off location, keyed by a string id and tied to a client through an
 * integer clientId.
 */
package com.galvito.database.entities.tenant

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class DropoffLocationEntity(
    @PrimaryKey val id: String,
    val name: String,
    val publicId: String?,
    val clientId: Int,
    val enabled: Boolean,
    val visible: Boolean
) : DatabaseEntity
