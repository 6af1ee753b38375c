/*
 * Sends one analytics event per tenant id, then asks the repository to delete the whole list and
 * returns its Boolean Single.
 */
package galvito.android.modules.manageTenants.domain

import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.analytics.SegmentHelper
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import io.reactivex.Single
import javax.inject.Inject

class DeleteTenantsUseCase @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val segment: SegmentHelper
) : BaseUseCaseSingle<Boolean>() {

    override fun getSingle(params: Params): Single<Boolean> {
        // Requires a list stored under PARAM_KEY_TENANTS; otherwise this cast throws.
        val tenants = params.getObject(PARAM_KEY_TENANTS) as List<String>
        // An empty list sends no events but still reaches syncDeleteTenants, and a repeated id is
        // tracked once per occurrence.
        tenants.forEach { tenantId ->
            segment.trackEvent(
                "action_tenant_delete",
                mapOf("tenant_id" to tenantId)
            )
        }
        return tenantRepository.syncDeleteTenants(tenants)
    }

    companion object {
        const val PARAM_KEY_TENANTS = "param_tenants"
    }
}
