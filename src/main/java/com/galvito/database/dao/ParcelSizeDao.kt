/*
 * Room DAO for parcel sizes, with suspend and RxJava variants over one table. Every insert uses
 * REPLACE, so a size whose id already exists is overwritten, and sizes are removed singly by
 * entity or id, or all at once.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.galvito.database.entities.parcel.ParcelSizeEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ParcelSizeDao {

    @Query("SELECT * FROM ParcelSizeEntity")
    suspend fun sizes(): List<ParcelSizeEntity?>

    @Insert(onConflict = REPLACE)
    suspend fun insert(entity: ParcelSizeEntity)

    @Insert(onConflict = REPLACE)
    suspend fun insert(entity: List<ParcelSizeEntity>)

    @Insert(onConflict = REPLACE)
    fun addX(entity: ParcelSizeEntity): Completable

    @Insert(onConflict = REPLACE)
    fun addX(entity: List<ParcelSizeEntity>): Completable

    @Query("SELECT * FROM ParcelSizeEntity")
    fun getSizes(): Single<List<ParcelSizeEntity?>>

    @Delete
    fun delete(entity: ParcelSizeEntity)

    /**
     * An id with no row completes without deleting anything.
     */
    @Query("DELETE FROM ParcelSizeEntity WHERE id = :sizeId")
    fun deleteSize(sizeId: String): Completable

    @Query("DELETE FROM ParcelSizeEntity")
    suspend fun wipe()
}
