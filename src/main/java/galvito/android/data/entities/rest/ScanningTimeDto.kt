/*
 * Holds one scanning-time record exchanged as JSON through Gson, with each SerializedName key
 * mapped to one property and StartTime read as a threeten LocalDateTime, which carries no time
 * zone.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * Tenants and Parcels are Short, so each count must fit within -32768 to 32767.
 */
data class ScanningTimeDto(
    @SerializedName("Id")
    val id: String,
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("DevelopmentId")
    val developmentId: Int,
    @SerializedName("TotalTime")
    val totalTime: Long,
    @SerializedName("Tenants")
    val tenants: Short,
    @SerializedName("Parcels")
    val parcels: Short,
    @SerializedName("OperationType")
    val operationType: Int,
    @SerializedName("StartTime")
    val startTime: LocalDateTime
)
