/*
 * Holds one parcel record as a data class that Room can read, with the columns of
 * ParcelActionEntity flattened into the same row through @Embedded. Most fields are var, so a
 * loaded record can be changed in place.
 */
package com.galvito.database.entities.parcel

import androidx.room.Embedded
import java.time.Instant

/**
 * Only quantity, boxCount, sync and posted have defaults (1f, null, false, false), so every other
 * argument must be passed. Of those, only id, tenantId, sessionID, excluded and recordModified are
 * non-null.
 */
data class ParcelFullEntity(
    val id: String,
    val tenantId: String,
    val source:String?,
    var courier:String?,
    var mailroomLocation:String?,
    val dropoffLocation:String?,
    val loggedIn:Instant?,
    var sessionID:String,
    var data:String?,
    var data2:String?,
    var data3:String?,
    var trackingNumber: String?,
    var po: String?,
    var quantity: Float? = 1f,
    var notes:String?,
    var collectionNotes:String?,
    var size: String?,
    var tags: List<String>?,
    var loggingMode: LogMode?,
    var collectionMode: LogMode?,
    var photo:String?,
    var loggedInBy: String?,
    var loggedOutBy: String?,
    var secureCollection: Boolean?,
    var pickedUp: Instant?,
    var boxCount: Int? = null,
    var previousDevelopmentId: Int?,

    val sender: String?,
    val handler: String?,
    @Embedded
    var action: ParcelActionEntity?,
    var excluded: Boolean,
    val senderFirstName: String?,
    val senderLastName: String?,

    var recordModified: Instant,

    var sync: Boolean = false,

    var posted: Boolean = false
)
