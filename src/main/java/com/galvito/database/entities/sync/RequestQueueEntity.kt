package com.galvito.database.entities.sync

import com.galvito.database.base.DatabaseEntity

data class RequestQueueEntity(
    val entityId: String,
    var requestType: RequestType,
    val entityType: EntityType,
    var tries: Int = 0,
    val hash: Int,
    val lastModified: Int = 0
) : DatabaseEntity {

    /**
     * Kept outside the constructor, so equality and copy() ignore id; copies start at 0.
     */
    var id: Int = 0
}
