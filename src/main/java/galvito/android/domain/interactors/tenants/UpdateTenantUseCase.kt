/*
 * Sends an analytics edit event for a tenant, then returns TenantRepository.syncPutTenant's Single
 * unchanged.
 */
package galvito.android.domain.interactors.tenants

import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.analytics.SegmentHelper
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import io.reactivex.Single
import javax.inject.Inject

class UpdateTenantUseCase @Inject constructor(private val tenantRepository: TenantRepository, private val segment: SegmentHelper): BaseUseCaseSingle<Unit>() {

    companion object {
        const val PARAM_KEY_TENANT = "param_tenant"
    }

    override fun getSingle(params: Params): Single<Unit> {
        val tenant = params.getObject(PARAM_KEY_TENANT) as TenantEntity
        // The event is tracked as soon as getSingle runs, before the returned Single is
        // subscribed, so it is recorded even if the sync fails or never runs. Names and email go
        // in as stored, with no fallback for missing values.
        segment.trackEvent("action_tenant_edit",
                mapOf(
                        Pair("tenant_id", tenant.id),
                        Pair("first_name", tenant.firstName),
                        Pair("last_name", tenant.lastName),
                        Pair("email", tenant.email),
                        Pair("development", tenant.developmentID.toString())
                )
        )
        return tenantRepository.syncPutTenant(tenant)
    }
}
