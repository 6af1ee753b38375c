/*
 * Plain value holder pairing a tenant's id and name with a location string.
 */
package galvito.android.modules.outbounds.model

data class TenantLocationModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val location: String
)
