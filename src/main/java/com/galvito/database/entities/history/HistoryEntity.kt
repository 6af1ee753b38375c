/*
 * Holds one tenant's history for a session: their name, an optional room, a count, the last update
 * time and an optional pickup time.
 */
package com.galvito.database.entities.history

import com.galvito.database.base.DatabaseEntity
import java.time.Instant

data class HistoryEntity(
    val sessionId: String,
    val tenantId: String,
    val firstName: String,
    val lastName: String,
    val room: String?,
    val count: Int,
    val lastUpdated: Instant,
    val pickedUp: Instant?
) : DatabaseEntity
