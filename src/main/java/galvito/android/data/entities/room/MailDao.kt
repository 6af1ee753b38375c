/*
 * Room access to the templates table: one row read by id, written by insert or update, and the
 * whole table wiped.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import galvito.android.data.entities.room.entities.MailEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface MailDao {

    /**
     * The Single fails instead of emitting when no row has this id.
     */
    @Query("SELECT * FROM templates where id = :id")
    fun getTemplates(id: Int): Single<MailEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(mailEntity: MailEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(mailEntity: MailEntity): Completable

    /**
     * Update matches the row by primary key, so an entity that is not yet stored changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(mailEntity: MailEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateX(mailEntity: MailEntity): Completable

    @Query("delete from templates")
    fun wipe()

}
