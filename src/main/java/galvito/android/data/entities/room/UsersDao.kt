/*
 * Room access to the users table: lookups, a paged search, inserts, updates, deletes and sync
 * bookkeeping through the synced and recordModified columns. Unlike the tenant and parcel DAOs,
 * sync() here overwrites any stored user with the incoming copy without comparing modification
 * times.
 */
package galvito.android.data.entities.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import galvito.android.data.entities.rest.UserType
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.domain.models.SyncedModel
import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

@Dao
interface UsersDao {

    @Query("SELECT * FROM users WHERE id = :id")
    fun getUser(id: String): Single<UserEntity>

    @Query("SELECT * FROM users")
    fun getUsers(): Single<List<UserEntity>>

    /**
     * A substring search over email and both names, limited to one development and to type 0 or 1,
     * which leaves out the row whose id is accountID; results are ordered by lastName.
     */
    @Query("SELECT * FROM users where (email LIKE '%' || :search || '%' OR firstName LIKE '%' || :search || '%' OR lastName LIKE '%' || :search || '%') AND developmentId = :developmentID AND (type = 0 OR type = 1) AND id != :accountID ORDER BY lastName")
    fun pageUsersSearch(developmentID: Int, search: String, accountID: String): PagingSource<Int, UserEntity>

    @Query("SELECT * FROM users WHERE recordModified > synced")
    fun getUnsyncedUsers(): Single<List<UserEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(user: UserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(userList: List<UserEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(user: UserEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateX(user: UserEntity): Completable

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(user: UserEntity): Completable

    @Delete
    fun delete(user: UserEntity)

    @Query("delete from users where id = :id")
    fun deleteByIdX(id: String): Completable

    @Query("delete from users where id = :id")
    fun deleteByID(id: String)

    @Query("delete from users where id = :id")
    fun deleteByIDX(id: String): Completable

    /**
     * As in TenantDao.updateNew, SQLite keeps the later recordModified assignment, and synced gets
     * the same incoming time, so an updated user is not listed by getUnsyncedUsers.
     */
    @Query("update users set synced = strftime('%s', :recordModified), recordModified = 999999999999999999, email = :email, password = :password, firstName = :firstName, lastName = :lastName, type = :type, developmentId = :developmentID, recordModified = strftime('%s', :recordModified) where id = :id")
    fun updateNew(id: String, email: String, password: String, firstName: String, lastName: String, type: UserType, developmentID: Int, recordModified: LocalDateTime)

    /**
     * Sets both columns to the current time, so they compare equal and the user counts as synced.
     */
    @Query("update users set synced = strftime('%s', CURRENT_TIMESTAMP), recordModified = strftime('%s', CURRENT_TIMESTAMP) where id = :userId")
    fun updateUserAsSynced(userId: String): Completable

    @Query("UPDATE users SET recordModified = strftime('%s',:recordModified) WHERE id = :userId")
    fun updateRecordModified(userId: String, recordModified: LocalDateTime): Completable

    @Query("select exists (select 1 from users where id = :id)")
    fun userExists(id: String) : Boolean

    // Updates an existing user in place, otherwise inserts it.
    @Transaction
    fun sync(user: UserEntity) {
        // The existence check and the write run in one transaction; an existing row is updated in
        // place rather than replaced, so columns outside updateNew keep their values.
        if (this.userExists(user.id)) {
            updateNew(user.id, user.email, user.password, user.firstName, user.lastName, user.type, user.developmentID, user.recordModified)
        } else {
            add(user)
        }
    }

    @Query("select id from users where synced < modified")
    fun getSyncedUsers(): Single<List<SyncedModel>>

    @Query("delete from users")
    fun wipe()
}
