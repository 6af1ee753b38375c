/*
 * Holds the paging limit, development ids, filter text and search type for a tenant search.
 */
package galvito.android.modules.parcels.domain

import com.galvito.api.dto.tenants.TenantSearchTypeDto

internal data class SearchTenantRequest(
    val limit: Int,
    val developmentIds: String,
    val filter: String,
    val type: TenantSearchTypeDto,
)
