/*
 * Records an analytics event for a new tenant, then hands the tenant to the repository for posting
 * and returns the repository's Single as the use case result.
 */
package galvito.android.modules.manageTenants.domain

import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.analytics.SegmentHelper
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import io.reactivex.Single
import javax.inject.Inject

class CreateTenantUseCase @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val segment: SegmentHelper
) : BaseUseCaseSingle<Unit>() {

    override fun getSingle(params: Params): Single<Unit> {
        // A missing PARAM_KEY_TENANT value, or one of another type, makes this cast throw before
        // anything is tracked.
        val tenant = params.getObject(PARAM_KEY_TENANT) as TenantEntity
        // The event is sent as soon as getSingle runs, whatever the returned Single later does.
        segment.trackEvent(
            "action_tenant_create",
            mapOf(
                "tenant_id" to tenant.id,
                "first_name" to tenant.firstName,
                "last_name" to tenant.lastName,
                "email" to tenant.email,
                "development" to tenant.developmentID.toString()
            )
        )
        return tenantRepository.syncPostTenant(tenant)
    }

    companion object {
        const val PARAM_KEY_TENANT = "param_tenant"
    }

}
