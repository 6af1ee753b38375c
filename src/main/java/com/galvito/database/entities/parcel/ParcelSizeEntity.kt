package com.galvito.database.entities.parcel

import com.galvito.database.base.DatabaseEntity

/**
 * Only clientId may be null; id and name are always set.
 */
data class ParcelSizeEntity(val id: Int, val name: String, val clientId: Int?) : DatabaseEntity
