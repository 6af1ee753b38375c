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

    @Insert
    suspend fun insert(queueEntity: RequestQueueEntity)

    @Insert
    fun insertX(queueEntity: RequestQueueEntity): Completable

    @Insert
    fun insert(list: List<RequestQueueEntity?>)

    /**
     * Room inserts the list in one transaction with ABORT, so one duplicate key rolls back the
     * whole list.
     */
    @Insert
    fun insertX(list: List<RequestQueueEntity?>): Completable

    /**
     * Sets the retry count and time for one row; an unknown id changes nothing.
     */
    @Query("UPDATE request_queue SET tries_counter = :tries, last_modified = :lastModified WHERE id = :id")
    fun updateTriesCounter(id: Int, tries: Int, lastModified: LocalDateTime): Completable

    @Query("DELETE FROM request_queue WHERE id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM request_queue WHERE id = :id")
    fun deleteEntryX(id: Int): Completable

    /**
     * Matches only parcel_id, for any entity type; removeRequests also checks status_for_id.
     */
    @Query("DELETE FROM request_queue WHERE parcel_id = :entityId AND request_type = :requestType")
    suspend fun removeRequestsOnType(entityId: String, requestType: RequestType)

    @Query("DELETE FROM request_queue WHERE parcel_id = :entityId AND request_type = :requestType")
    fun removeRequestsOnTypeX(entityId: String, requestType: RequestType): Completable

    /**
     * Removes requests that name the entity either as parcel_id or as status_for_id, both limited
     * to entityType.
     */
    @Query("DELETE FROM request_queue WHERE (parcel_id = :entityId AND entity_type = :entityType) OR (status_for_id = :entityId AND entity_type = :entityType)")
        fun removeRequests(entityId: String, entityType: EntityType): Completable

    @Delete
    fun delete(queueEntity: RequestQueueEntity)

    /**
     * Counts the queued POST requests whose status_for_id is the entity; it deletes nothing.
     */
    @Query("SELECT COUNT(id) FROM request_queue WHERE request_type = 'POST' AND status_for_id = :entityId")
    fun removePostIfExists(entityId: String): Single<Int>

    @Query("SELECT * FROM request_queue")
    fun getQueuedRequestsStream(): Observable<List<RequestQueueEntity>>

    /**
     * Selects at most 10 rows whose wait_until is later than requiredElapsed, in no defined order.
     */
    @Query("SELECT * FROM request_queue WHERE wait_until > :requiredElapsed LIMIT 10")
    fun getQueuedRequests(requiredElapsed: LocalDateTime): Single<List<RequestQueueEntity>>

    /**
     * The LEFT JOIN keeps the request even without a matching parcel; an unknown id makes the
     * Single fail.
     */
    @Query("SELECT rq.* FROM request_queue rq LEFT JOIN parcels p ON rq.parcel_id = p.id WHERE rq.id = :id")
    fun getRequest(id: Int): Single<RequestQueueEntity?>

    @Query("DELETE FROM request_queue")
    fun wipe()
}
