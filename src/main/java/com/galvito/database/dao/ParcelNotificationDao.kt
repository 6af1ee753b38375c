/*
 * Room DAO for parcel notification settings, with suspend and RxJava variants over one table.
 * insert overwrites matching ids through REPLACE, and sync deletes the rows absent from a fresh id
 * list. getNotifications filters by notification type.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.parcel.ParcelNotificationEntity
import com.galvito.database.entities.parcel.ParcelNotificationTypeEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ParcelNotificationDao {

    @Query("SELECT * FROM ParcelNotificationEntity")
    suspend fun notifications(): List<ParcelNotificationEntity?>

    @Query("SELECT * FROM ParcelNotificationEntity WHERE type = :type")
    fun getNotifications(type: ParcelNotificationTypeEntity): Single<List<ParcelNotificationEntity?>>

    /**
     * Deletes the rows whose id is absent from the list, and an empty list deletes all rows. If
     * the list holds a null, NOT IN yields NULL for every unlisted id, so no row is deleted.
     */
    @Query("DELETE FROM ParcelNotificationEntity WHERE id NOT IN (:locations)")
    suspend fun sync(locations: List<String?>)

    @Insert(onConflict = REPLACE)
    suspend fun insert(location: ParcelNotificationEntity)

    @Insert(onConflict = REPLACE)
    suspend fun insert(location: List<ParcelNotificationEntity>)

    /**
     * Default ABORT, so a single insert with an existing id errors, while the list overload
     * replaces.
     */
    @Insert
    fun insertX(location: ParcelNotificationEntity): Completable

    @Insert(onConflict = REPLACE)
    fun insertX(location: List<ParcelNotificationEntity>): Completable

    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(location: ParcelNotificationEntity): Completable

    @Update
    fun update(location: ParcelNotificationEntity)

    @Update
    fun updateX(location: ParcelNotificationEntity): Completable

    @Query("DELETE FROM ParcelNotificationEntity")
    fun wipe(): Completable
}
