/*
 * Holds an external sender's identity and postal details; only id, clientId and name are required,
 * and every contact or address field may be null.
 */
package galvito.android.modules.parcels.model

import com.galvito.api.dto.parcels.CountryCode

data class ExternalSenderModel(
    val id: String,
    val clientId: Int,
    val name: String,
    val email: String?,
    val addressLineOne: String?,
    val addressLineTwo: String?,
    val state: String?,
    val city: String?,
    val postCode: String?,
    val country: CountryCode?,
)
