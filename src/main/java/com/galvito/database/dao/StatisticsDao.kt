/*
 * Room DAO for statistics rows: suspend insert and deletes, and Flow reads that emit again
 * whenever StatisticEntity changes.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvito.database.entities.statistic.StatisticEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StatisticsDao{

    @Insert
    suspend fun insert(stats: StatisticEntity)

    @Query("DELETE FROM StatisticEntity")
    suspend fun wipe()

    /**
     * Selects the whole table but returns one entity, the first row read, on each emission.
     */
    @Query("SELECT * FROM StatisticEntity")
    fun get(): Flow<StatisticEntity>

    @Query("SELECT * FROM StatisticEntity WHERE id = :id")
    fun get(id: Int): Flow<StatisticEntity>

    @Query("DELETE FROM StatisticEntity WHERE id = :id")
    suspend fun deleteStatistic(id: Int)
}
