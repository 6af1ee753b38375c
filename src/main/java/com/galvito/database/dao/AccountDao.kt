/*
 * Room DAO for the account table, which is read as a single row through LIMIT 1, plus counts of
 * parcel, tenant and user rows still waiting to sync. Plain methods run on the calling thread. The
 * X variants return Completable work that runs on subscription. The Flow variant emits again as
 * the counted tables change.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Update
import com.galvito.database.entities.account.AccountEntity
import com.galvito.database.entities.sync.DeviceSyncStatusEntity
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Counts of parcels, tenants and users not yet synced (sync = 0).
 */
private const val SYNC_STATUS = "SELECT (SELECT COUNT(*) FROM ParcelEntity WHERE sync = 0) AS parcels, " +
        "(SELECT COUNT(*) FROM TenantEntity WHERE sync = 0) AS tenants, " +
        "(SELECT COUNT(*) FROM UserEntity WHERE sync = 0) AS users"

@Dao
interface AccountDao{
    @Insert
    fun insert(account: AccountEntity)

    @Update
    fun update(account: AccountEntity)

    /**
     * With no row the Single fails with EmptyResultSetException. With several rows, LIMIT 1
     * without ORDER BY takes one in no defined order.
     */
    @Query("SELECT a.* FROM AccountEntity a LIMIT 1")
    fun getAccount(): Single<AccountEntity>

    /**
     * Returns 1 when any account row exists and 0 otherwise.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM AccountEntity LIMIT 1)")
    @RewriteQueriesToDropUnusedColumns
    fun checkAccountExits(): Int

    @Query("SELECT id FROM AccountEntity LIMIT 1")
    fun getId(): Single<String>

    @Query(SYNC_STATUS)
    fun getSyncStatus(): Single<DeviceSyncStatusEntity>

    /**
     * Default ABORT conflict handling, so inserting an existing key errors the Completable,
     * whereas insertIgnoreX leaves the stored row and completes.
     */
    @Insert
    fun insertX(account: AccountEntity): Completable

    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(account: AccountEntity): Completable

    @Update
    fun updateX(account: AccountEntity): Completable

    @Query("DELETE FROM AccountEntity")
    fun wipe()

    /**
     * Emits again whenever one of the counted tables changes.
     */
    @Query(SYNC_STATUS)
    fun getSyncStatusFlow(): Flow<DeviceSyncStatusEntity?>
}
