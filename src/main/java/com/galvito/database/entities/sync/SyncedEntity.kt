/*
 * Pairs a record id with the time it was last modified.
 */
package com.galvito.database.entities.sync

import com.galvito.database.base.DatabaseEntity
import java.time.LocalDateTime

data class SyncedEntity(
    val id: String,
    val recordModified: LocalDateTime,
) : DatabaseEntity
