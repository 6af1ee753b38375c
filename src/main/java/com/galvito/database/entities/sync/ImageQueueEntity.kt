/*
 * Room table of queued images, each tagged with a type and optional tenant, session and parcel
 * ids.
 */
package com.galvito.database.entities.sync

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class ImageQueueEntity(
    val type: ImageType,
    var tries: Int = 0,
    val tenantId: String?,
    val sessionId: String?,
    val parcelId: String?,
    val url: String? = null,
    @ColumnInfo(defaultValue = "0") val lastModified: Int = 0
) : DatabaseEntity {

    /**
     * Declared in the body, so equals and copy ignore it; Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
