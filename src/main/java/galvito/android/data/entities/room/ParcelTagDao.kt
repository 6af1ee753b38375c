/*
 * Room access to the tags table: a one-shot read, inserts that replace, abort or ignore on a key
 * clash, updates by primary key, and a Completable wipe.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import galvito.android.data.entities.room.entities.ParcelTagEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ParcelTagDao {

    @Query("SELECT * FROM tags")
    fun getTags(): Single<List<ParcelTagEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tag: ParcelTagEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertX(tag: ParcelTagEntity): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnoreX(tag: ParcelTagEntity): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(tag: ParcelTagEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateX(tag: ParcelTagEntity): Completable

    /**
     * The list overload replaces clashing rows, while the single-tag insertX errors on a clash and
     * insertIgnoreX skips it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertX(tag: List<ParcelTagEntity>): Completable

    @Query("delete from tags")
    fun wipe(): Completable
}
