/*
 * Holds one outbound parcel record as exchanged in JSON, mapping each PascalCase key to a Kotlin
 * property and reading and writing the two timestamps through InstantSerializer.
 */
package com.galvito.api.dto.outbound

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id, BatchId, LoggedIn, LoggedInBy and TenantId are required and non-null. Other properties with
 * a null default may be left out of input. Notes, ParcelBoxPhotoUrl and ParcelBarcodePhotoUrl have
 * no default, so under default Json settings their keys must be present, even when the value is
 * null, or decoding fails.
 */
@Serializable
data class OutboundParcelPendingForTenantDto(
    @SerialName("Id")
    val id: String,
    @SerialName("BatchId")
    val batchId: String,
    @SerialName("HandoffBatchId")
    val handoffBatchId: String? = null,
    @SerialName("LoggedIn")
    @Serializable(with = InstantSerializer::class)
    val loggedIn: Instant,
    @SerialName("LoggedOut")
    @Serializable(with = InstantSerializer::class)
    val loggedOut: Instant? = null,
    @SerialName("LoggedInBy")
    val loggedInBy: String,
    @SerialName("LoggedOutBy")
    val loggedOutBy: String? = null,
    @SerialName("TenantId")
    val tenantId: String,
    @SerialName("CourierId")
    val courierId: Int? = null,
    @SerialName("RecipientName")
    val recipientName: String? = null,
    @SerialName("RecipientAddressLine1")
    val recipientAddressLine1: String? = null,
    @SerialName("RecipientPostcode")
    val recipientPostcode: String? = null,
    @SerialName("RecipientCountry")
    val recipientCountry: String? = null,
    @SerialName("TrackingNumber")
    val trackingNumber: String? = null,
    @SerialName("Barcode")
    val barcode: String? = null,
    @SerialName("Notes")
    val notes: String?,
    @SerialName("PackageSize")
    val packageSize: String? = null,
    @SerialName("SignatureId")
    val signatureId: String? = null,
    @SerialName("CourierCallSign")
    val courierCallSign: String? = null,
    @SerialName("ParcelBoxPhotoUrl")
    val parcelBoxPhotoUrl: String?,
    @SerialName("ParcelBarcodePhotoUrl")
    val parcelBarcodePhotoUrl: String?
)
