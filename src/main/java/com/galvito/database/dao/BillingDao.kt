package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.billing.BillingEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BillingDao{
    @Insert
    fun insert(account: BillingEntity)

    @Update
    fun update(account: BillingEntity)

    /**
     * Returns null when billing is empty, whereas getBillingX fails with EmptyResultSetException
     * in that case.
     */
    @Query("SELECT * FROM billing LIMIT 1")
    suspend fun getBilling(): BillingEntity?

    @Query("SELECT * FROM billing LIMIT 1")
    fun getBillingX(): Single<BillingEntity>

    @Insert
    fun insertX(account: BillingEntity): Completable

    /**
     * An existing row with the same key is kept unchanged and the Completable still completes.
     */
    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(account: BillingEntity): Completable

    @Update
    fun updateX(account: BillingEntity): Completable

    @Query("DELETE FROM billing")
    fun wipe()
}
