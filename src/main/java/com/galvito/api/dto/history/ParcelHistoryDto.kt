/*
 * Describes one parcel history record as read from or written to JSON with kotlinx.serialization,
 * mapping PascalCase keys onto Kotlin properties. Several properties are renamed from their keys,
 * such as DevelopmentId to buildingId, Room to destination, Barcode to identifier and
 * DeliveredToClient to firstReceived, so search by the serial name when matching payloads. The
 * four timestamps go through InstantSerializer rather than a built-in Instant format.
 */
package com.galvito.api.dto.history

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with the default Json settings every key must be present in
 * the input; nullable fields accept an explicit null but not an absent key.
 */
@Serializable
data class ParcelHistoryDto(
    @SerialName("ParcelId") val parcelId: String,
    @SerialName("DevelopmentId") val buildingId: Int,

    // Tenant and location
    @SerialName("TenantName") val tenantName: String,
    @SerialName("Room") val destination: String?,
    @SerialName("BuildingName") val buildingName: String,
    @SerialName("PreviousBuildingName") val previousBuildingName: String?,

    @SerialName("Barcode") val identifier: String?,
    @SerialName("DocId") val docId: String?,
    @SerialName("Quantity") val quantity: Float?,

    // Carrier information
    @SerialName("Courier") val courier: String?,
    @SerialName("TrackingNumber") val trackingNumber: String?,

    @SerialName("MailroomLocation") val mailroomLocation: String?,
    @SerialName("DropoffLocation") val dropoffLocation: String?,

    // Sender information
    @SerialName("ExternalSenderId") val externalSenderId: String?,

    @SerialName("Tags") val tags: List<String>?,

    @SerialName("HandlerName") val handler: String?,

    // Parcel details
    @SerialName("Status") val status: ParcelStatusDto?,
    @SerialName("Type") val type: ParcelTypeDto?,
    @SerialName("ParcelDirection") val parcelDirection: ParcelDirectionDto?,

    // Timestamps
    @SerialName("DeliveredToClient") @Serializable(with = InstantSerializer::class) val firstReceived: Instant?,
    @SerialName("Delivered") @Serializable(with = InstantSerializer::class) val delivered: Instant?,
    @SerialName("Collected") @Serializable(with = InstantSerializer::class) val collected: Instant?,
    @SerialName("LastModified") @Serializable(with = InstantSerializer::class) val lastModified: Instant?,

    @SerialName("PicturePreviewUrl") val picturePreviewUrl: String?,
)
