/*
 * Room access to the smtp table of mail server details, which is checked for existence, written by
 * insert or update, and read back as one row.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import galvito.android.data.entities.room.entities.SmtpEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface SmtpDao {

    @Query("SELECT EXISTS(SELECT * FROM smtp)")
    fun checkSmptpExits(): Single<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(details: SmtpEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(details: SmtpEntity): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(details: SmtpEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateX(details: SmtpEntity): Completable

    /**
     * With no filter or limit, the Single emits the first row returned and fails when the table is
     * empty.
     */
    @Query("SELECT * FROM smtp")
    fun getDetails(): Single<SmtpEntity>

    @Query("DELETE FROM smtp")
    fun wipe(): Completable
}
