/*
 * Room row for a parcel location, keyed by string id; publicId may be null.
 */
package com.galvito.database.entities.parcel

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class ParcelLocationEntity(
	@PrimaryKey val id: String,
	val name: String,
	val publicId: String?,
) : DatabaseEntity
