/*
 * Room DAO for the queue of images waiting to upload. Entries are added singly or in lists.
 * getQueuedImages hands out small batches of entries that have aged past a cutoff, and
 * updateTriesCounter records an attempt while moving the entry's lastModified forward. Entries
 * leave by id, by entity, or in bulk by tenant, parcel or session.
 */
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
    fun addList(list: List<ImageQueueEntity>)

    @Insert
    fun addListX(list: List<ImageQueueEntity>): Completable

    /**
     * Moving lastModified forward keeps the entry out of getQueuedImages until the cutoff passes
     * it. For example, an entry set to 10:06 is skipped for a cutoff of 10:05 and picked up for
     * 10:07.
     */
    @Query("UPDATE ImageQueueEntity SET tries = :tries, lastModified = :lastModified WHERE id = :id")
    fun updateTriesCounter(id: Int, tries: Int, lastModified: LocalDateTime): Completable

    @Delete
    fun delete(mailEntity: ImageQueueEntity)

    @Query("DELETE FROM ImageQueueEntity WHERE id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM ImageQueueEntity WHERE id = :id")
    fun deleteEntryX(id: Int): Completable

    /**
     * Observable emits the whole queue again after each change to ImageQueueEntity.
     */
    @Query("SELECT * FROM ImageQueueEntity")
    fun getQueuedImageStream(): Observable<List<ImageQueueEntity>>

    /**
     * Takes at most 12 entries whose lastModified is already before requiredElapsed, in no defined
     * order.
     */
    @Query("SELECT * FROM ImageQueueEntity WHERE lastModified < :requiredElapsed LIMIT 12")
    fun getQueuedImages(requiredElapsed: LocalDateTime): Single<List<ImageQueueEntity>>

    /**
     * Only the queue columns are selected and the join is LEFT, so parcel rows never filter the
     * result. An unknown id makes the Single fail.
     */
    @Query("SELECT iq.* FROM ImageQueueEntity iq LEFT JOIN ParcelEntity p ON iq.parcelId = p.id WHERE iq.id = :id")
    fun getImage(id: Int): Single<ImageQueueEntity?>

    /**
     * Removes only GDPR entries (ImageType ordinal 0) of the tenant.
     */
    @Query("DELETE FROM ImageQueueEntity WHERE type = 0 AND tenantId = :tenantId")
    fun removeGdprSignatures(tenantId: String): Completable

    /**
     * Removes every queued image of the parcel.
     */
    @Query("DELETE FROM ImageQueueEntity WHERE parcelId = :parcelId")
    fun removeParcelImages(parcelId: String): Completable

    /**
     * Deletes every entry of the session, whatever its image type.
     */
    @Query("DELETE FROM ImageQueueEntity WHERE sessionId = :sessionId")
    fun removeSessionSignatures(sessionId: String): Completable

    @Query("DELETE FROM ImageQueueEntity")
    fun wipe()
}
