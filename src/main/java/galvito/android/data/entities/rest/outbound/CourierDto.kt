/*
 * Gson binds each property of this courier record to its capitalised JSON key; id may be omitted.
 */
package galvito.android.data.entities.rest.outbound

import com.google.gson.annotations.SerializedName

data class CourierDto(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Name")
    val name: String,
    @SerializedName("DevelopmentId")
    val developmentId: Int
)
