/*
 * Room access to the imageQueue table, where rows are added, read back as a snapshot or a live
 * stream, retried through a tries counter and removed by id or by owner. Rows are grouped by a
 * typeID string and a numeric type, and the three remove methods below delete by that pair.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import galvito.android.data.entities.room.entities.ImageQueueEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface ImageQueueDao {

    @Query("SELECT * FROM imageQueue")
    fun getQueuedImages(): Single<List<ImageQueueEntity>>

    /**
     * Room re-queries and emits a new list each time the imageQueue table changes, unlike the
     * one-shot Single above.
     */
    @Query("SELECT * FROM imageQueue")
    fun getQueuedImageStream(): Observable<List<ImageQueueEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(mailEntity: ImageQueueEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(mailEntity: ImageQueueEntity): Completable

    /**
     * Room inserts the list in one transaction, so a key clash on any element aborts the whole
     * batch and no element is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addList(list: List<ImageQueueEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addListX(list: List<ImageQueueEntity>): Completable

    @Delete
    fun delete(mailEntity: ImageQueueEntity)

    @Query("SELECT * FROM imageQueue where id = :id")
    fun getImage(id: Int): Single<ImageQueueEntity>

    @Query("DELETE FROM imageQueue where id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM imageQueue where id = :id")
    fun deleteEntryX(id: Int): Completable

    /**
     * Deletes rows of type 0 or 1 whose typeID matches; types 2 and 3 are cleared by the two
     * methods below.
     */
    @Query("DELETE FROM imageQueue WHERE typeID = :parcelId AND (type = 0 OR type = 1)")
    fun removeParcelImages(parcelId: String): Completable

    @Query("DELETE FROM imageQueue WHERE typeID = :sessionId AND type = 2")
    fun removeSessionSignatures(sessionId: String): Completable

    @Query("DELETE FROM imageQueue WHERE typeID = :tenantId AND type = 3")
    fun removeGdprSignatures(tenantId: String): Completable

    @Query("delete from imageQueue")
    fun wipe()

    /**
     * Only stores the count the caller supplies; an unknown id updates nothing.
     */
    @Query("Update imageQueue set tries = :tries where id = :id")
    fun updateTriesCounter(id: Int, tries: Int): Completable
}
