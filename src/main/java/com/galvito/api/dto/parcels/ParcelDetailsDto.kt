/*
 * Holds the full JSON record for a single parcel, decoded and encoded with kotlinx.serialization.
 * Each property is bound to a PascalCase JSON key through SerialName, so renaming a Kotlin
 * property does not change the wire format, but editing a SerialName string does. The class
 * implements IParcelDto: the override properties fill that contract. The properties without
 * override, such as the tenant, the sender entity, photo and signature URLs, display names,
 * history and tags, are extra to the contract. The three timestamp fields go through
 * InstantSerializer rather than a built-in Instant serializer.
 */
package com.galvito.api.dto.parcels

import com.galvito.api.dto.tenants.TenantDto
import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only source has a default, so under default Json settings it is the only key that may be missing
 * from the input; every other key must appear, even where its value may be null. recordModified
 * and the non-null strings reject null values. recipientName is read from the "TenantName" key,
 * not from a key named after the property. docId and quantity are var, so they can be changed
 * after decoding.
 */
@Serializable
data class ParcelDetailsDto(
    @SerialName("TenantName") val recipientName: String,
    @SerialName("Tenant") val tenant: TenantDto,
    @SerialName("SenderEntity") val senderEntity: TenantDto?,
    @SerialName("SignatureUrl") val signatureUrl: String?,
    @SerialName("OcrPhotoUrl") val ocrPhotoUrl: String?,
    @SerialName("BarcodePhotoUrl") val barcodePhotoUrl: String?,
    @SerialName("AdditionalPhotoUrl") val additionalPhotoUrl: String?,
    @SerialName("LoggedOutByName") val loggedOutByName: String?,
    @SerialName("LoggedInByName") val loggedInByName: String?,
    @SerialName("DevelopmentId") val developmentId: Int?,
    @SerialName("HandlerName") val handlerName: String?,
    @SerialName("History") val history: List<HistoryItemDto>?,

    @SerialName("Id") override val id: String,
    @SerialName("TenantId") override val tenantId: String,
    @SerialName("SessionId") override val sessionID: String,
    @SerialName("Source") override val source: String? = null,
    @SerialName("LoggedIn") @Serializable(with = InstantSerializer::class) override val loggedIn: Instant?,
    @SerialName("LoggedInBy") override val loggedInBy: String?,
    @SerialName("PickedUp") @Serializable(with = InstantSerializer::class) override val pickedUp: Instant?,
    @SerialName("LoggedOutBy") override val loggedOutBy: String?,
    @SerialName("Data") override val data: String?,
    @SerialName("Data2") override val data2: String?,
    @SerialName("Data3") override val data3: String?,
    @SerialName("DocId") override var docId: String?,
    @SerialName("Quantity") override var quantity: Float?,
    @SerialName("Size") override val size: String?,
    @SerialName("Tags") val tags: List<ParcelTagDto>?,
    @SerialName("TrackingNumber") override val trackingNumber: String?,
    @SerialName("Notes") override val notes: String?,
    @SerialName("Courier") override val courier: String?,
    @SerialName("MailroomLocation") override val mailroomLocation: String?,
    @SerialName("MailroomLocationName") val mailroomLocationName: String?,
    @SerialName("DropoffLocation") override val dropoffLocation: String?,
    @SerialName("DropoffLocationCustom") override val dropoffLocationCustom: String?,
    @SerialName("ExternalSenderId") override val externalSenderId: String?,
    @SerialName("CollectionNotes") override val collectionNotes: String?,
    @SerialName("LoggingMode") override val loggingMode: Int?,
    @SerialName("CollectionMode") override val collectionMode: Int?,
    @SerialName("SecureCollection") override val secureCollection: Boolean?,
    @SerialName("BoxCount") override val boxCount: Int?,
    @SerialName("Sender") override val sender: String?,
    @SerialName("Handler") override val handler: String?,
    @SerialName("Action") override val action: ParcelActionDto?,
    @SerialName("Actions") override val actions: List<ParcelActionDto>?,
    @SerialName("PreviousDevelopmentId") override val previousDevelopmentId: Int?,
    @SerialName("RecordModified") @Serializable(with = InstantSerializer::class) override val recordModified: Instant,
) : IParcelDto
