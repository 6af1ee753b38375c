/*
 * Room DAO for the queue of pending server requests. Rows are inserted singly or in lists.
 * getQueuedRequests hands out batches of rows older than a cutoff, and updateTriesCounter records
 * an attempt and moves lastModified forward so the row waits for a later cutoff. Rows leave by id
 * or entity, by entity and request type, or by entity and entity type.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.sync.RequestType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDateTime

@Dao
interface RequestQueueDao {

    /**
     * Single insert suspends, while the list insert blocks the calling thread and insertX defers
     * to subscription.
     */
    @Insert
    suspend fun insert(queueEntity: RequestQueueEntity)

    @Insert
    fun insertX(queueEntity: RequestQueueEntity): Completable

    @Insert
    fun insert(list: List<RequestQueueEntity>)

    @Insert
    fun insertX(list: List<RequestQueueEntity>): Completable

    /**
     * For example, a row set to 09:06 is not picked by a cutoff of 09:05 but is by 09:07, so each
     * attempt delays the next one.
     */
    @Query("UPDATE RequestQueueEntity SET tries = :tries, lastModified = :lastModified WHERE id = :id")
    fun updateTriesCounter(id: Int, tries: Int, lastModified: LocalDateTime): Completable

    @Query("DELETE FROM RequestQueueEntity WHERE id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM RequestQueueEntity WHERE id = :id")
    fun deleteEntryX(id: Int): Completable

    /**
     * Matches entityId and request type, for any entity type.
     */
    @Query("DELETE FROM RequestQueueEntity WHERE entityId = :entityId AND requestType = :requestType")
    suspend fun removeRequestsOnType(entityId: String, requestType: RequestType)

    /**
     * Completable form of removeRequestsOnType. It runs only when subscribed.
     */
    @Query("DELETE FROM RequestQueueEntity WHERE entityId = :entityId AND requestType = :requestType")
    fun removeRequestsOnTypeX(entityId: String, requestType: RequestType): Completable

    /**
     * Removes every request for the entity of this type.
     */
    @Query("DELETE FROM RequestQueueEntity WHERE entityId = :entityId AND entityType = :entityType")
        fun removeRequests(entityId: String, entityType: EntityType): Completable

    @Delete
    fun delete(queueEntity: RequestQueueEntity)

    /**
     * Counts the queued POST requests (RequestType ordinal 0) for the entity; it deletes nothing.
     */
    @Query("SELECT COUNT(id) FROM RequestQueueEntity WHERE requestType = 0 AND entityId = :entityId")
    fun removePostIfExists(entityId: String): Single<Int>

    @Query("SELECT * FROM RequestQueueEntity")
    fun getQueuedRequestsStream(): Observable<List<RequestQueueEntity>>

    /**
     * Selects at most 10 rows whose lastModified is before requiredElapsed, in no defined order.
     */
    @Query("SELECT * FROM RequestQueueEntity WHERE lastModified < :requiredElapsed LIMIT 10")
    fun getQueuedRequests(requiredElapsed: LocalDateTime): Single<List<RequestQueueEntity>>

    /**
     * Only the queue columns are read and the parcel join is LEFT, so it never filters rows. An
     * unknown id fails the Single.
     */
    @Query("SELECT rq.* FROM RequestQueueEntity rq LEFT JOIN ParcelEntity p ON rq.entityId = p.id WHERE rq.id = :id")
    fun getRequest(id: Int): Single<RequestQueueEntity?>

    @Query("DELETE FROM RequestQueueEntity")
    fun wipe()
}
