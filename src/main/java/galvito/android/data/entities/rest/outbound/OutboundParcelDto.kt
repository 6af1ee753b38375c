/*
 * Holds one outbound parcel record for JSON exchange through Gson, which binds each property to
 * the capitalised key in its SerializedName annotation. Five fields are required when
 * constructing: id, batchId, loggedIn, loggedInBy and tenantId. The logged-out, handoff, courier,
 * recipient and label fields are nullable.
 */
package galvito.android.data.entities.rest.outbound

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * Among the nullable fields only notes has no default, so every constructor call must pass it,
 * even as null; loggedIn and loggedOut use threetenbp LocalDateTime, which carries no time zone.
 */
data class OutboundParcelDto(
    @SerializedName("Id")
    val id: String,
    @SerializedName("BatchId")
    val batchId: String,
    @SerializedName("HandoffBatchId")
    val handoffBatchId: String? = null,
    @SerializedName("LoggedIn")
    val loggedIn: LocalDateTime,
    @SerializedName("LoggedOut")
    val loggedOut: LocalDateTime? = null,
    @SerializedName("LoggedInBy")
    val loggedInBy: String,
    @SerializedName("LoggedOutBy")
    val loggedOutBy: String? = null,
    @SerializedName("TenantId")
    val tenantId: String,
    @SerializedName("CourierId")
    val courierId: Int? = null,
    @SerializedName("RecipientName")
    val recipientName: String? = null,
    @SerializedName("RecipientAddressLine1")
    val recipientAddressLine1: String? = null,
    @SerializedName("RecipientPostcode")
    val recipientPostcode: String? = null,
    @SerializedName("RecipientCountry")
    val recipientCountry: String? = null,
    @SerializedName("TrackingNumber")
    val trackingNumber: String? = null,
    @SerializedName("Barcode")
    val barcode: String? = null,
    @SerializedName("Notes")
    val notes: String?,
    @SerializedName("PackageSize")
    val packageSize: String? = null,
    @SerializedName("SignatureId")
    val signatureId: String? = null,
    @SerializedName("CourierCallSign")
    val courierCallSign: String? = null
)
