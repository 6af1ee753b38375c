package com.galvito.database.entities.sync

import com.galvito.database.base.DatabaseEntity

data class ImageQueueEntity(
    val type: ImageType,
    var tries: Int = 0,
    val tenantId: String?,
    val sessionId: String?,
    val parcelId: String?,
    val url: String? = null,
    val lastModified: Int = 0
) : DatabaseEntity {

    /**
     * Declared outside the constructor, so equals, hashCode and copy() all ignore id.
     */
    var id: Int = 0
}
