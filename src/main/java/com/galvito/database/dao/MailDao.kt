/*
 * Room DAO for mail templates, which are looked up by developmentID, with plain and Completable
 * insert and update.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.mail.MailEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface MailDao {

    @Insert
    fun add(mailEntity: MailEntity)

    @Insert
    fun addX(mailEntity: MailEntity): Completable

    @Update
    fun update(mailEntity: MailEntity)

    @Update
    fun updateX(mailEntity: MailEntity): Completable

    /**
     * The Single fails when no row has that developmentID. If several rows match, the first row
     * read is returned.
     */
    @Query("SELECT * FROM MailEntity WHERE developmentID = :id")
    fun getTemplates(id: Int): Single<MailEntity>

    @Query("DELETE FROM MailEntity")
    fun wipe()
}
