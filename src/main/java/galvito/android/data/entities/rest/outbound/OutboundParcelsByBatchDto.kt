/*
 * Gson maps a JSON object with BatchId, TenantName, ParcelsCount and LastUpdated keys onto this
 * immutable summary of one outbound batch.
 */
package galvito.android.data.entities.rest.outbound

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

data class OutboundParcelsByBatchDto (
    @SerializedName("BatchId") val batchId: String,
    @SerializedName("TenantName") val tenantName: String,
    @SerializedName("ParcelsCount") val parcelsCount: Int,
    @SerializedName("LastUpdated") val lastUpdated: LocalDateTime
)
