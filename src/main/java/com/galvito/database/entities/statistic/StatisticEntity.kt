package com.galvito.database.entities.statistic

import com.galvito.database.base.DatabaseEntity

/**
 * Every count defaults to zero, so a bare instance reports no activity.
 */
data class StatisticEntity(
    val id: Int = 0,
    val scannedToday: Int = 0,
    val collectedToday: Int = 0,
    val droppedOffToday: Int = 0,
    val beingHandled: Int = 0
) : DatabaseEntity
