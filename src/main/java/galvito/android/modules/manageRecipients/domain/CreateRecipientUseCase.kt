/*
 * Creates one recipient: useCase hands the TenantEntity stored under PARAM_KEY_TENANT to
 * tenantRepository.syncPostTenant and returns that Single unchanged.
 */
package galvito.android.modules.manageRecipients.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params
import com.galvito.database.entities.tenant.TenantEntity

import galvito.android.data.repositories.TenantRepository

import io.reactivex.Single

import javax.inject.Inject

class CreateRecipientUseCase @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val analyticsService: AnalyticsService,
) : BaseUseCaseSingle<Unit>(analyticsService) {

    companion object {
        const val PARAM_KEY_TENANT = "param_tenant"
    }

    override fun useCase(params: Params?): Single<Unit> {
        // Params must be non-null and hold a TenantEntity under PARAM_KEY_TENANT; otherwise the !!
        // or the cast throws before the repository is called.
        return tenantRepository.syncPostTenant(params!!.getObject(PARAM_KEY_TENANT) as TenantEntity)
    }
}
