/*
 * Room DAO for UserEntity rows, with blocking, suspend and RxJava forms of the same inserts,
 * updates, lookups and deletes. pageUsersSearch feeds paged lists that leave out the account given
 * as accountId. sync() merges a user from the server: a missing id is inserted, and an existing
 * one goes through updateNew. The WHERE clause of updateNew applies the change only when the
 * stored recordModified is older. The sync column splits rows into those still to send and those
 * already sent.
 */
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
    @Query("DELETE FROM UserEntity WHERE id = :id")
    fun deleteByIDX(id: String): Completable

    @Insert
    fun insert(user: UserEntity)

    @Delete
    fun delete(user: UserEntity)

    @Insert
    suspend fun insertSuspend(user: UserEntity)

    @Update
    suspend fun update(user: UserEntity)

    @Query("SELECT * FROM UserEntity")
    fun getUsers(): Single<List<UserEntity>>

    /**
     * Returns null for an unknown id, whereas getUserX's Single fails instead.
     */
    @Query("SELECT * FROM UserEntity WHERE id = :id")
    suspend fun getUser(id: String): UserEntity?

    @Query("SELECT * FROM UserEntity WHERE id = :id")
    fun getUserX(id: String): Single<UserEntity>

    @Insert
    fun insertX(user: UserEntity): Completable

    @Insert
    fun insertX(user: List<UserEntity>): Completable

    @Update
    fun updateX(user: UserEntity): Completable

    @Query("DELETE FROM UserEntity WHERE id = :id")
    fun deleteByID(id: String)

    @Query("DELETE FROM UserEntity WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * A search of an puts Anna (prefix, rank 0) before Joanne (rank 1), then sorts by firstName.
     * An empty search lists every user with a non-null first or last name except accountId.
     */
    @Query("SELECT * FROM UserEntity WHERE (firstName LIKE '%'||:search||'%' OR lastName like '%'||:search||'%') AND id != :accountId ORDER BY CASE WHEN firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, firstName asc")
    fun pageUsersSearch(search: String, accountId: String): PagingSource<Int, UserEntity>

    /**
     * Limited to one development, leaving out the user whose id is accountId. Prefix matches on
     * firstName sort first.
     */
    @Query("SELECT * FROM UserEntity WHERE developmentID = :developmentID AND (firstName LIKE '%'||:search||'%' OR lastName like '%'||:search||'%') AND id != :accountId ORDER BY CASE WHEN firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, firstName asc")
    fun pageUsersSearch(
        developmentID: Int,
        search: String,
        accountId: String
    ): PagingSource<Int,UserEntity>

    @Query("DELETE FROM UserEntity WHERE id = :id")
    fun deleteByIdX(id: String): Completable

    /**
     * COUNT gives the number of rows with this id, and Room reads any non-zero count as true.
     */
    @Query("SELECT COUNT(*) FROM UserEntity WHERE id = :id")
    fun userExists(id: String): Boolean

    @Query("DELETE FROM UserEntity")
    fun wipe()

    /**
     * Only rows with an older recordModified are touched. password is written as given.
     */
    @Query("UPDATE UserEntity SET email = :email, password = :password, firstName = :firstName, lastName = :lastName, type = :type, developmentID = :developmentID, recordModified = :recordModified WHERE id = :id AND recordModified < :recordModified")
    fun updateNew(
        id: String,
        email: String,
        password: String?,
        firstName: String?,
        lastName: String?,
        type: UserTypeEntity,
        developmentID: Int,
        recordModified: Instant?
    )

    /**
     * Example: stored 10:00 and incoming 10:05 overwrites the row. Incoming 09:50, an equal time,
     * or a NULL time on either side leaves it unchanged. sync and posted are never written here.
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
     * Users with sync = 0, oldest change first.
     */
    @Query("SELECT * FROM UserEntity WHERE sync = 0 ORDER BY recordModified ASC")
    fun getUnsyncedUsers(): Single<List<UserEntity>>

    /**
     * Only id and recordModified are read, into SyncedEntity.
     */
    @Query("SELECT id, recordModified FROM UserEntity WHERE sync = 1")
    fun getSyncedUsers(): Single<List<SyncedEntity>>

    @Query("DELETE FROM UserEntity where id in (:ids)")
    fun deleteSync(ids: List<String>): Completable

    /**
     * sync = 1 moves the user from getUnsyncedUsers to getSyncedUsers.
     */
    @Query("UPDATE UserEntity SET sync = 1, posted = 1 WHERE id = :userId")
    fun updateUserAsSynced(userId: String): Completable

    @Query("UPDATE UserEntity SET recordModified = :recordModified WHERE id = :userId")
    fun updateRecordModified(userId: String, recordModified: Instant?): Completable
}
