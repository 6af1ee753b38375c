/*
 * Carries one parcel record in REST JSON, with each Kotlin property mapped by @SerializedName to a
 * PascalCase key, so a property such as sessionID can be renamed in code without changing the wire
 * format.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * Only id, tenantId, loggedIn, sessionID and recordModified are non-nullable, and every other
 * field is nullable, so callers must handle a missing Size, Tags or PickedUp value.
 */
data class ParcelDto(
        @SerializedName("Id") val id: String,
        @SerializedName("TenantId") val tenantId: String,
        @SerializedName("Source") val source: String?,
        @SerializedName("Courier") val courier: String?,

        @SerializedName("LoggedIn") val loggedIn: LocalDateTime,
        @SerializedName("SessionId") val sessionID: String,
        @SerializedName("Data") val data: String?,
        @SerializedName("Data2") val data2: String?,
        @SerializedName("Data3") val data3: String?,
        @SerializedName("TrackingNumber") val trackingNumber: String?,
        @SerializedName("Notes") val notes: String?,
        @SerializedName("Size") val size: ParcelSizeEnum?,
        @SerializedName("Tags") val tags: List<String>?,
        @SerializedName("LoggingMode") val loggingMode: Int?,
        @SerializedName("CollectionMode") val collectionMode: Int?,
        @SerializedName("LoggedInBy") val loggedInBy: String?,
        @SerializedName("LoggedOutBy") val loggedOutBy: String?,
        @SerializedName("SecureCollection") val secureCollection: Boolean?,
        @SerializedName("PickedUp") val pickedUp: LocalDateTime?,
        @SerializedName("RecordModified") val recordModified: LocalDateTime
)
