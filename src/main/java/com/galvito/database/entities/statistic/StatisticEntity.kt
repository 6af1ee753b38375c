/*
 * Room table of daily counters for scanned, collected and dropped-off items, plus a count still
 * being handled.
 */
package com.galvito.database.entities.statistic

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class StatisticEntity(
    @PrimaryKey val id: Int = 0,
    val scannedToday: Int = 0,
    val collectedToday: Int = 0,
    val droppedOffToday: Int = 0,
    val beingHandled: Int = 0
) : DatabaseEntity
