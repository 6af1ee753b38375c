/*
 * Tenant search result that requires only an id and a first name; isTransient defaults to false.
 */
package galvito.android.modules.handoff.model.search

data class TenantSearchModel(
    val id: String,
    val firstName: String,
    val lastName: String?,
    val alias: String?,
    val room: String?,
    val isTransient: Boolean? = false,
)
