/*
 * Room DAO for the SMTP settings, used as a single row: an existence check, plain and Completable
 * add and update, a read of one row, and a Completable wipe.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.mail.SmtpEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface SmtpDao {

    /**
     * Emits true as soon as any row exists, and false for an empty table.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM SmtpEntity LIMIT 1)")
    fun checkSmptpExits(): Single<Boolean>

    @Insert
    fun add(details: SmtpEntity)

    @Insert
    fun addX(details: SmtpEntity): Completable

    @Update
    fun update(details: SmtpEntity)

    @Update
    fun updateX(details: SmtpEntity): Completable

    /**
     * With no row the Single fails. With several rows, LIMIT 1 picks one in no defined order.
     */
    @Query("SELECT * FROM SmtpEntity LIMIT 1")
    fun getDetails(): Single<SmtpEntity>

    @Query("DELETE FROM SmtpEntity")
    fun wipe(): Completable
}
