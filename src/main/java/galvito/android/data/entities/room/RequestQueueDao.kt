/*
 * Room access to the queue of pending requests. Entries are read all at once as a stream, or
 * filtered so that only those untouched since a cutoff come back; updateTriesCounter rewrites the
 * tries count and stamps lastModifiedEpoch, which keeps a just-retried entry out of the filtered
 * read until the cutoff passes that stamp. Entries are removed by id, by entity and entity type,
 * or by entity and request type.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import galvito.android.data.entities.room.entities.EntityType
import galvito.android.data.entities.room.entities.RequestQueueEntity
import galvito.android.data.entities.room.entities.RequestType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

@Dao
interface RequestQueueDao {

    @Query("SELECT * FROM queue WHERE id = :id")
    fun getRequest(id: Int): Single<RequestQueueEntity>

    @Query("SELECT * FROM queue")
    fun getQueuedRequestsStream(): Observable<List<RequestQueueEntity>>

    /**
     * The cutoff is converted to epoch seconds before comparing. Example: an entry stamped at
     * 10:00:00 is returned for a cutoff of 10:00:30 but not for one of 09:59:50.
     */
    @Query("SELECT * FROM queue WHERE lastModifiedEpoch < strftime('%s',:requiredElapsed)")
    fun getQueuedRequests(requiredElapsed: LocalDateTime): Single<List<RequestQueueEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(queueEntity: RequestQueueEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(queueEntity: RequestQueueEntity): Completable

    @Delete
    fun delete(queueEntity: RequestQueueEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addList(list: List<RequestQueueEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addListX(list: List<RequestQueueEntity>): Completable

    @Query("DELETE FROM queue where id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM queue where id = :id")
    fun deleteEntryX(id: Int): Completable

    /**
     * Both the entity id and its type must match, so requests for another type that shares the id
     * stay queued.
     */
    @Query("DELETE FROM queue WHERE entityId = :entityId AND entityType = :entityType")
    fun removeRequests(entityId: String, entityType: EntityType): Completable

    @Query("DELETE FROM queue WHERE entityId = :entityId AND requestType = :requestType")
    fun removeRequestsOnType(entityId: String, requestType: RequestType): Completable

    // Returns the number of removed rows
    @Query("delete from queue where method = 'POST' and entityId = :entityId")
    fun removePostIfExists(entityId: String): Single<Int>

    @Query("delete from queue")
    fun wipe()

    @Query("Update queue set tries = :tries, lastModifiedEpoch = strftime('%s', :lastModified) where id = :id")
    fun updateTriesCounter(id: Int, tries: Int, lastModified: LocalDateTime): Completable
}
