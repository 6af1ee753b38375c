package com.galvito.database.entities.mail

import com.galvito.database.base.DatabaseEntity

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
     * Declared in the body, so equals, hashCode, copy and toString ignore this id.
     */
    var id: Int = 0
}
