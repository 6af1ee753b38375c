package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galvito.database.entities.sync.ImageQueueEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDateTime

@Dao
interface ImageQueueDao {

    @Insert
    fun add(mailEntity: ImageQueueEntity)

    @Insert
    fun addX(mailEntity: ImageQueueEntity): Completable

    @Insert
    fun addList(list: List<ImageQueueEntity?>)

    @Insert
    fun addListX(list: List<ImageQueueEntity?>): Completable

    /**
     * Records one retry by setting its count and time; an unknown id changes nothing.
     */
    @Query("UPDATE image_queue SET tries_counter = :tries, last_modified = :lastModified WHERE id = :id")
    fun updateTriesCounter(id: Int, tries: Int, lastModified: LocalDateTime): Completable

    @Delete
    fun delete(mailEntity: ImageQueueEntity)

    @Query("DELETE FROM image_queue WHERE id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM image_queue WHERE id = :id")
    fun deleteEntryX(id: Int): Completable

    @Query("SELECT * FROM image_queue")
    fun getQueuedImageStream(): Observable<List<ImageQueueEntity>>

    /**
     * Takes at most 12 entries whose wait_until is already before requiredElapsed, in no defined
     * order.
     */
    @Query("SELECT * FROM image_queue WHERE wait_until < :requiredElapsed LIMIT 12")
    fun getQueuedImages(requiredElapsed: LocalDateTime): Single<List<ImageQueueEntity>>

    /**
     * The LEFT JOIN keeps the entry even without a matching parcel, and only iq columns are
     * returned; an unknown id makes the Single fail.
     */
    @Query("SELECT iq.* FROM image_queue iq LEFT JOIN parcels p ON iq.object_id = p.id WHERE iq.id = :id")
    fun getImage(id: Int): Single<ImageQueueEntity?>

    /**
     * Removes only GDPR_SIG entries whose object_id is the tenant id.
     */
    @Query("DELETE FROM image_queue WHERE mime_type = 'GDPR_SIG' AND object_id = :tenantId")
    fun removeGdprSignatures(tenantId: String): Completable

    /**
     * Matches mime_type values starting with the parcel id; '%' or '_' in the id act as LIKE
     * wildcards.
     */
    @Query("DELETE FROM image_queue WHERE mime_type LIKE :parcelId || '%' AND object_id = :parcelId")
    fun removeParcelImages(parcelId: String): Completable

    @Query("DELETE FROM image_queue WHERE mime_type LIKE :sessionId || '%' AND object_id = :sessionId")
    fun removeSessionSignatures(sessionId: String): Completable

    @Query("DELETE FROM image_queue")
    fun wipe()
}
