/*
 * Holds one notification: a Firebase timestamp, recipient contact details, the notification and
 * delivery types, and parcel counts.
 */
package com.galvito.notifications.entities

import com.google.firebase.Timestamp

/**
 * Only parcelsWaiting and parcelsScanned are var, so only those two can change after construction.
 */
data class FSNotification(
    val timestamp: Timestamp,
    val firstName: String,
    val lastName: String,
    val alias: String?,
    val email: String,
    val room: String?,
    val phone: String?,
    val type: NotificationType,
    val notificationType: DeliveryType?,
    val sessionId: String,
    val entityId: String,
    val tenantId: String,
    val templateId: String?,
    val developmentId: Int,
    var parcelsWaiting: Int,
    var parcelsScanned: Int? = null,
    val parcelsCollected: Int? = null,
    val secureCollection: Boolean? = null,
    val buildingName: String = "",
    val targetBuildingName: String = "",
)
