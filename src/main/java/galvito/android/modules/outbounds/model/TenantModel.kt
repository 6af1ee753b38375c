/*
 * Holds a tenant's id, full name and location as immutable, non-null strings.
 */
package galvito.android.modules.outbounds.model

data class TenantModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val location: String
)
