/*
 * Holds one parcel record in the form the API exchanges it, mapping each PascalCase JSON key to a
 * property of IParcelDto through kotlinx.serialization. Timestamps go through InstantSerializer,
 * and all but four properties are nullable. Decoding builds one immutable record, except docId and
 * quantity, which are var and can be reassigned after decoding.
 */
package com.galvito.api.dto.parcels

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Source is the only property with a default, so input may omit it. Every other property lacks a
 * default and is required by default, even when nullable. RecordModified is also non-null, so its
 * value must not be null either. Tags is the only property here that does not override IParcelDto.
 * The deprecated Action is still read alongside Actions.
 */
@Serializable
data class ParcelDto(
    @SerialName("Id")
    override val id: String,

    @SerialName("TenantId")
    override val tenantId: String,

    @SerialName("SessionId")
    override val sessionID: String,

    @SerialName("Source")
    override val source: String? = null,

    @Serializable(with = InstantSerializer::class)
    @SerialName("LoggedIn")
    override val loggedIn: Instant?,

    @SerialName("LoggedInBy")
    override val loggedInBy: String?,

    @Serializable(with = InstantSerializer::class)
    @SerialName("PickedUp")
    override val pickedUp: Instant?,

    @SerialName("LoggedOutBy")
    override val loggedOutBy: String?,

    @SerialName("Data")
    override val data: String?,

    @SerialName("Data2")
    override val data2: String?,

    @SerialName("Data3")
    override val data3: String?,

    @SerialName("DocId")
    override var docId: String?,

    @SerialName("Quantity")
    override var quantity: Float?,

    @SerialName("Size")
    override val size: String?,

    @SerialName("Tags")
    val tags: List<String>?,

    @SerialName("TrackingNumber")
    override val trackingNumber: String?,

    @SerialName("Notes")
    override val notes: String?,

    @SerialName("Courier")
    override val courier: String?,

    @SerialName("MailroomLocation")
    override val mailroomLocation: String?,

    @SerialName("DropoffLocation")
    override val dropoffLocation: String?,

    @SerialName("DropoffLocationCustom")
    override val dropoffLocationCustom: String?,

    @SerialName("ExternalSenderId")
    override val externalSenderId: String?,

    @SerialName("BoxCount")
    override val boxCount: Int?,

    @SerialName("CollectionNotes")
    override val collectionNotes: String?,

    @SerialName("LoggingMode")
    override val loggingMode: Int?,

    @SerialName("CollectionMode")
    override val collectionMode: Int?,

    @SerialName("SecureCollection")
    override val secureCollection: Boolean?,

    @SerialName("Sender")
    override val sender: String?,

    @SerialName("Handler")
    override val handler: String?,

    @Deprecated("Replaced with actions")
    @SerialName("Action")
    override val action: ParcelActionDto?,

    @SerialName("Actions")
    override val actions: List<ParcelActionDto>?,

    @SerialName("PreviousDevelopmentId")
    override val previousDevelopmentId: Int?,

    @Serializable(with = InstantSerializer::class)
    @SerialName("RecordModified")
    override val recordModified: Instant,



    ) : IParcelDto {
}
