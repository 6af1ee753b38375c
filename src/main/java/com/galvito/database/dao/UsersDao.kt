package com.galvito.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.sync.SyncedEntity
import com.galvito.database.entities.user.UserEntity
import com.galvito.database.entities.user.UserTypeEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.time.Instant

@Dao
interface UsersDao {
    @Query("DELETE FROM Users WHERE id = :id")
    fun deleteByIDX(id: String): Completable

    @Insert
    fun insert(user: UserEntity)

    @Delete
    fun delete(user: UserEntity)

    @Insert
    suspend fun insertSuspend(user: UserEntity)

    @Update
    suspend fun update(user: UserEntity)

    @Query("SELECT Users.id, Users.email, Users.firstName, Users.lastName, Users.type, Users.recordModified FROM Users")
    fun getUsers(): Single<List<UserEntity>>

    @Query("SELECT * FROM Users WHERE Users.id = :id")
    suspend fun getUser(id: String): UserEntity?

    @Query("SELECT * FROM Users WHERE Users.id = :id")
    fun getUserX(id: String): Single<UserEntity?>

    @Insert
    fun insertX(user: UserEntity): Completable

    @Insert
    fun insertX(user: List<UserEntity>): Completable

    @Update
    fun updateX(user: UserEntity): Completable

    @Query("DELETE FROM Users WHERE id = :id")
    fun deleteByID(id: String)

    @Query("DELETE FROM Users WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM Users WHERE firstName LIKE '%'||:search||'%' OR lastName like '%'||:search||'%' OR lastName like'%'||:search||'%' OR EXISTS(SELECT * FROM UserSession WHERE Users.id = UserSession.userid AND UserSession.AccountId = :accountId) ORDER BY CASE WHEN firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, firstName asc")
    fun pageUsersSearch(search: String, accountId: String): PagingSource<Int, UserEntity>

    /**
     * Limited to one development and to users who have a UserSession for accountId. Prefix matches
     * on firstName sort first.
     */
    @Query("SELECT * FROM Users WHERE developmentID = :developmentID AND (firstName LIKE '%'||:search||'%' OR lastName like '%'||:search||'%') AND EXISTS(SELECT * FROM UserSession WHERE Users.id = UserSession.userid AND UserSession.AccountId = :accountId) ORDER BY CASE WHEN firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, firstName asc")
    fun pageUsersSearch(
        developmentID: Int,
        search: String,
        accountId: String
    ): PagingSource<Int,UserEntity>

    @Query("DELETE FROM Users WHERE id = :id")
    fun deleteByIdX(id: String): Completable

    /**
     * Room reads the count as true when it is non-zero.
     */
    @Query("SELECT COUNT(*) FROM Users WHERE Users.id = :id")
    fun userExists(id: String): Boolean

    @Query("DELETE FROM Users")
    fun wipe()

    /**
     * Only rows with an older recordModified are touched. password is written as given, including
     * null, and the row is marked 'U' for upload.
     */
    @Query("UPDATE Users SET id = :id, email = :email, password = :password, firstName = :firstName, lastName = :lastName, type= :type, developmentID = :developmentID, modelStatus = 'U', recordModified = :recordModified WHERE id = :id AND Users.recordModified < :recordModified")
    fun updateNew(
        id: String,
        email: String,
        password: String?,
        firstName: String,
        lastName: String,
        type: UserTypeEntity,
        developmentID: Int,
        recordModified: Instant?
    )

    /**
     * When the id exists, the update only takes effect if the stored recordModified is strictly
     * older than the user's. Otherwise the row stays as it is. A missing id is inserted. A null
     * recordModified on an existing user therefore never overwrites it.
     */
    fun sync(user: UserEntity) {
        if (userExists(user.id)) {
            updateNew(
                user.id,
                user.email,
                user.password,
                user.firstName,
                user.lastName,
                user.type,
                user.developmentID,
                user.recordModified
            )
        } else {
            insert(user)
        }
    }

    /**
     * Statuses 'C', 'U' and 'D' count as unsynced, and only id and recordModified are read.
     */
    @Query("SELECT id, recordModified FROM Users WHERE Users.modelStatus IN ('C', 'U', 'D')")
    fun getUnsyncedUsers(): Single<List<UserEntity>>

    @Query("SELECT id, recordModified FROM Users WHERE Users.modelStatus IN ('S')")
    fun getSyncedUsers(): Single<List<SyncedEntity>>

    @Query("DELETE FROM Users where id in (:ids)")
    fun deleteSync(ids: List<String>): Completable

    /**
     * Status 'S' moves the user from getUnsyncedUsers to getSyncedUsers.
     */
    @Query("UPDATE Users SET id = :userId, modelStatus = 'S' WHERE id = :userId")
    fun updateUserAsSynced(userId: String): Completable

    @Query("UPDATE Users SET id = :userId, recordModified = :recordModified WHERE id = :userId")
    fun updateRecordModified(userId: String, recordModified: Instant?): Completable
}
