/*
 * Room DAO for queued outgoing mail. Entries are added singly or in lists, read as a live stream
 * or once, have their attempts counted through updateTriesCounter, and are deleted by id or by
 * entity.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.galvito.database.entities.mail.MailQueueEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface MailQueueDao {

    /**
     * Default ABORT conflict handling, so adding an entry whose key already exists throws.
     */
    @Insert
    fun add(mailEntity: MailQueueEntity)

    @Insert
    fun addX(mailEntity: MailQueueEntity): Completable

    @Insert
    fun addList(mailEntityList: List<MailQueueEntity>)

    @Insert
    fun addListX(mailEntityList: List<MailQueueEntity>): Completable

    @Delete
    fun delete(mailEntity: MailQueueEntity)

    @Query("DELETE FROM MailQueueEntity WHERE id = :id")
    fun deleteEntry(id: Int)

    @Query("DELETE FROM MailQueueEntity WHERE id = :id")
    fun deleteEntryX(id: Int): Completable

    /**
     * Emits the whole queue again after every change to MailQueueEntity; getQueuedMail reads it
     * once.
     */
    @Query("SELECT * FROM MailQueueEntity")
    fun getQueuedMailStream(): Observable<List<MailQueueEntity>>

    @Query("SELECT * FROM MailQueueEntity")
    fun getQueuedMail(): Single<List<MailQueueEntity>>

    /**
     * Changes only tries, unlike the image and request queues, which also move lastModified.
     */
    @Query("UPDATE MailQueueEntity SET tries = :tries WHERE id = :id")
    fun updateTriesCounter(id: Int, tries: Int)

    @Query("DELETE FROM MailQueueEntity")
    fun wipe()
}
