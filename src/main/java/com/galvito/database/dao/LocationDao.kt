/*
 * Room DAO for parcel locations, with suspend and RxJava variants over one table. insert
 * overwrites matching ids through REPLACE, and sync deletes the rows a fresh list of ids no longer
 * names.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.parcel.ParcelLocationEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface LocationDao {

    @Query("SELECT * FROM ParcelLocationEntity")
    suspend fun locations(): List<ParcelLocationEntity>

    @Query("SELECT * FROM ParcelLocationEntity")
    fun getLocations(): Single<List<ParcelLocationEntity>>

    /**
     * Removes each row whose id is not in the list, for example stored a, b, c with [b] leaves
     * only b. An empty list removes all rows.
     */
    @Query("DELETE FROM ParcelLocationEntity WHERE id NOT IN (:locations)")
    suspend fun sync(locations: List<String>)

    @Insert(onConflict = REPLACE)
    suspend fun insert(location: ParcelLocationEntity)

    @Insert(onConflict = REPLACE)
    suspend fun insert(location: List<ParcelLocationEntity>)

    /**
     * Default ABORT applies, so a duplicate id errors, unlike the REPLACE list overload.
     */
    @Insert
    fun insertX(location: ParcelLocationEntity): Completable

    @Insert(onConflict = REPLACE)
    fun insertX(location: List<ParcelLocationEntity>): Completable

    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(location: ParcelLocationEntity): Completable

    @Update
    fun update(location: ParcelLocationEntity)

    @Update
    fun updateX(location: ParcelLocationEntity): Completable

    @Query("DELETE FROM ParcelLocationEntity")
    fun wipe(): Completable
}
