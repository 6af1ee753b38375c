/*
 * Room DAO for billing data, which is read only as the row with id 0. insert and insertX use
 * REPLACE, so writing a row whose key already exists deletes the old row and stores the new one.
 * insertIgnoreX keeps the existing row instead.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.billing.BillingEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BillingDao{
    @Insert(onConflict = REPLACE)
    fun insert(account: BillingEntity)

    /**
     * Matches rows by primary key, so an entity with no stored row changes nothing.
     */
    @Update
    fun update(account: BillingEntity)

    /**
     * Returns null when there is no row with id 0, whereas getBillingX fails with
     * EmptyResultSetException in that case.
     */
    @Query("SELECT * from billingEntity WHERE id == 0")
    suspend fun getBilling(): BillingEntity?

    @Query("SELECT * from billingEntity WHERE id == 0")
    fun getBillingX(): Single<BillingEntity>

    @Insert(onConflict = REPLACE)
    fun insertX(account: BillingEntity): Completable

    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(account: BillingEntity): Completable

    @Update
    fun updateX(account: BillingEntity): Completable

    @Query("DELETE FROM billingentity")
    fun wipe()
}
