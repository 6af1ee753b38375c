/*
 * Room row for a named parcel size, integer-keyed; clientId may be null.
 */
package com.galvito.database.entities.parcel

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class ParcelSizeEntity(@PrimaryKey val id: Int, val name: String, val clientId: Int?) : DatabaseEntity
