/*
 * Room DAO for couriers, with suspend methods for coroutines and Single or Completable variants
 * for RxJava over the same table. Every insert uses REPLACE, so a courier whose id already exists
 * is overwritten rather than causing an error. Both reads return couriers sorted by name.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.galvito.database.entities.courier.CourierEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface CourierDao {

    @Query("SELECT * FROM CourierEntity ORDER BY name")
    suspend fun couriers(): List<CourierEntity?>

    @Insert(onConflict = REPLACE)
    suspend fun insert(entity: CourierEntity)

    @Insert(onConflict = REPLACE)
    suspend fun insert(entity: List<CourierEntity>)

    @Insert(onConflict = REPLACE)
    fun addX(entity: CourierEntity): Completable

    @Insert(onConflict = REPLACE)
    fun addX(entity: List<CourierEntity>): Completable

    @Query("SELECT * FROM CourierEntity ORDER BY name")
    fun getCouriers(): Single<List<CourierEntity>>

    @Delete
    fun delete(entity: CourierEntity)

    /**
     * Deleting an id that has no row completes without error and removes nothing.
     */
    @Query("DELETE FROM CourierEntity WHERE id = :courierId")
    fun deleteCourier(courierId: String): Completable

    @Query("DELETE FROM CourierEntity")
    suspend fun wipe()
}
