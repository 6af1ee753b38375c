/*
 * Gson fills this tenant's pending outbound parcels from the JSON Parcels array, alongside
 * TenantId and TenantName.
 */
package galvito.android.data.entities.rest.outbound

import com.google.gson.annotations.SerializedName

data class OutboundParcelsPendingByTenantDto (
    @SerializedName("TenantId") val tenantId: String,
    @SerializedName("TenantName") val tenantName: String,
    @SerializedName("Parcels") val parcels: List<OutboundParcelPendingForTenantDto>
)
