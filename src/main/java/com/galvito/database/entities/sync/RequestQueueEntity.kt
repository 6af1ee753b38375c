/*
 * Room table of pending requests, each aimed at one record identified by entityId and entityType.
 */
package com.galvito.database.entities.sync

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

/**
 * Composite index, most useful to queries that filter on entityId first.
 */
@Entity(indices = [Index("entityId", "requestType", "entityType", "lastModified")])
data class RequestQueueEntity(
    val entityId: String,
    var requestType: RequestType,
    val entityType: EntityType,
    var tries: Int = 0,
    val hash: Int,
    val lastModified: Int = 0
) : DatabaseEntity {

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
