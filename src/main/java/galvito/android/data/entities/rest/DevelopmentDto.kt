/*
 * Describes a development record as exchanged over REST, mapping PascalCase JSON keys to camelCase
 * properties, with the modification time held as a ThreeTen backport LocalDateTime.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * Gson sets fields by reflection, so a key absent from the JSON can leave a non-null property
 * null.
 */
data class DevelopmentDto(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("BuildingName")
    val buildingName: String,

    @SerializedName("ClientId")
    val clientId: Int,

    @SerializedName("AddressLine1")
    val addressLine1: String,

    @SerializedName("AddressLine2")
    val addressLine2: String,

    @SerializedName("Postcode")
    val postcode: String,

    @SerializedName("City")
    val city: String,

    @SerializedName("Country")
    val country: String,

    @SerializedName("BuildingSize")
    val buildingSize: Int,

    @SerializedName("TextsSent")
    val textsSent: Int,

    @SerializedName("TextsEnabled")
    val textsEnabled: Boolean,

    @SerializedName("RecordModified")
    val recordModified: LocalDateTime,
)
