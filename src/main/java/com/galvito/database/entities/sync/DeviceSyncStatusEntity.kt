/*
 * Plain holder of pending outbound counts per record kind; it is not a Room table.
 */
package com.galvito.database.entities.sync

import com.galvito.database.base.DatabaseEntity

data class DeviceSyncStatusEntity(
    val parcels: Int,
    val tenants: Int,
    val users: Int,
) : DatabaseEntity {
    /**
     * True only when every one of the three counts is zero.
     */
    fun isOutboundSynced(): Boolean =
        parcels == 0 && tenants == 0 && users == 0
}
