/*
 * Pairs a tenant with a signature string for a privacy entry, with every field non-nullable.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

data class PrivacyEntryDto(
    @SerializedName("Id") val id: String,
    @SerializedName("TenantId") val tenantID: String,
    @SerializedName("Signature") val signature: String
)
