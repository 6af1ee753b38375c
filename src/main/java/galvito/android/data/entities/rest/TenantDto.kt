/*
 * Describes one tenant exchanged with the REST API through Gson; Alias, Type, Phone and
 * DateOfBirth may be null, while the other properties are declared non-null.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * Phone and recordModified are the only var properties, so a caller can update them on an existing
 * instance, while any other change needs copy().
 */
data class TenantDto(
    @SerializedName("Id")
    val id: String,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("Alias")
    val alias: String?,
    @SerializedName("Type")
    val type: TenantTypeDto?,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Phone")
    var phone: String?,
    @SerializedName("DevelopmentId")
    val developmentID: Int,
    @SerializedName("Room")
    val room: String,
    @SerializedName("NotificationOptions")
    val notificationOptions: Int,
    @SerializedName("GDPRComply")
    val GDPRComply: Boolean,
    @SerializedName("DateOfBirth")
    val dateOfBirth: LocalDateTime?,
    @SerializedName("RecordModified")
    var recordModified: LocalDateTime
)
