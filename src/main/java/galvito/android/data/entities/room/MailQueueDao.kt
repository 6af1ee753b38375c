/*
 * Room access to the mailQueue table, built like the image queue: entries are queued singly or in
 * batches, read as a snapshot or as a stream that re-emits on every table change, deleted by
 * entity or by id, and carry a tries counter that the caller rewrites.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import galvito.android.data.entities.room.entities.MailQueueEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface MailQueueDao {

    @Query("SELECT * FROM mailQueue")
    fun getQueuedMail(): Single<List<MailQueueEntity>>

    @Query("SELECT * FROM mailQueue")
    fun getQueuedMailStream(): Observable<List<MailQueueEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(mailEntity: MailQueueEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(mailEntity: MailQueueEntity): Completable

    /**
     * Inserted in one transaction, so a key clash on any element aborts the batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addList(mailEntityList: List<MailQueueEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addListX(mailEntityList: List<MailQueueEntity>): Completable

    @Delete
    fun delete(mailEntity: MailQueueEntity)

    @Query("DELETE FROM mailQueue where id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM mailQueue where id = :id")
    fun deleteEntryX(id: Int): Completable

    @Query("delete from mailQueue")
    fun wipe()

    /**
     * Runs synchronously and returns nothing, unlike the Completable counterpart on the image
     * queue.
     */
    @Query("Update mailQueue set tries = :tries where id = :id")
    fun updateTriesCounter(id: Int, tries: Int)
}
