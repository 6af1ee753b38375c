/*
 * Reads and writes the account table through Room, where the X-suffixed methods return a
 * Completable that runs only when subscribed and the plain variants execute at once on the calling
 * thread. getAccount takes the first row, and wipe empties the table.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import galvito.android.data.entities.room.entities.AccountEntity
import galvito.android.modules.main.models.DeviceSyncStatus
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface AccountDao {

    @Query("select * from account limit 1")
    fun getAccount(): Single<AccountEntity>

    /**
     * Returns the row count synchronously, so 0 means no account is stored and any higher value
     * means one is.
     */
    @Query("select count(*) from account")
    fun checkAccountExits(): Int

    @Query("select id from account")
    fun getId(): Single<String>

    @Query("select sync from account")
    fun getSyncStatus(): Single<DeviceSyncStatus>

    /**
     * IGNORE leaves an existing row with the same key untouched and completes without error,
     * whereas insertX with ABORT errors on that clash.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnoreX(account: AccountEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: AccountEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertX(account: AccountEntity): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateX(account: AccountEntity): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(account: AccountEntity)

    @Query("delete from account")
    fun wipe()
}
