package com.galvito.api.dto.parcels

import java.time.Instant

interface IParcelDto {
    val id: String?
    val trackingNumber: String?
    var docId: String?
    val tenantId: String?
    val sender: String?
    val dropoffLocation: String?
    var quantity: Float?
    val data: String?
    val data2: String?
    val data3: String?
    val source: String?
    val recordModified: Instant?
    val previousDevelopmentId: Int?
    val actions: List<ParcelActionDto>?
    val courier: String?
    val size: String?
    val notes: String?
    val action: ParcelActionDto?
    val pickedUp: Instant?
    val boxCount: Int?
    val secureCollection: Boolean?
    val handler: String?
    val mailroomLocation: String?
    val collectionNotes: String?
    val loggedIn: Instant?
    val loggedInBy: String?
    val loggedOutBy: String?
    val collectionMode: Int?
    val loggingMode: Int?
    val dropoffLocationCustom: String?
    val sessionID: String?
    val externalSenderId: String?
}
