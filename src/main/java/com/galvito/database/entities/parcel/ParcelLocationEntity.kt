package com.galvito.database.entities.parcel

import com.galvito.database.base.DatabaseEntity

/**
 * Only publicId may be null; id and name are always set.
 */
data class ParcelLocationEntity(
	val id: String,
	val name: String,
	val publicId: String?,
) : DatabaseEntity
