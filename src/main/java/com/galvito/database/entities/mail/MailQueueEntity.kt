/*
 * Room table of queued mail jobs, each with its tenant, session, parcel list, signature location
 * and try count.
 */
package com.galvito.database.entities.mail

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class MailQueueEntity (
    val type: Int,
    var tries: Int = 0,
    var tenantId: String,
    var sessionId: String,
    var parcels: List<String>,
    var signatureLocation: String,
    var remainingParcels: Int = 0
): DatabaseEntity {
    /**
     * Stays 0 so that Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
