/*
 * Room DAO for parcel tags, with suspend and RxJava variants over one table. insert overwrites
 * matching ids through REPLACE. sync deletes the tags absent from a fresh id list, and
 * insertIgnoreX adds a tag only when its id is new.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.parcel.ParcelTagEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ParcelTagDao {

    @Query("SELECT * FROM ParcelTagEntity")
    suspend fun tags(): List<ParcelTagEntity>

    @Query("SELECT * FROM ParcelTagEntity")
    fun getTags(): Single<List<ParcelTagEntity>>

    /**
     * Tags missing from the list are deleted, and an empty list deletes every tag. A null in the
     * list makes NOT IN yield NULL for unlisted ids, so nothing is deleted.
     */
    @Query("DELETE FROM ParcelTagEntity WHERE id NOT IN (:tags)")
    suspend fun sync(tags: List<String?>)

    @Insert(onConflict = REPLACE)
    suspend fun insert(tag: ParcelTagEntity)

    @Insert(onConflict = REPLACE)
    suspend fun insert(tag: List<ParcelTagEntity>)

    /**
     * Default ABORT, so an existing id errors here but is replaced by the list overload.
     */
    @Insert
    fun insertX(tag: ParcelTagEntity): Completable

    @Insert(onConflict = REPLACE)
    fun insertX(tag: List<ParcelTagEntity>): Completable

    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(tag: ParcelTagEntity): Completable

    @Update
    fun update(tag: ParcelTagEntity)

    @Update
    fun updateX(tag: ParcelTagEntity): Completable

    @Query("DELETE FROM ParcelTagEntity")
    fun wipe(): Completable
}
