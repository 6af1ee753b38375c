/*
 * Deletes recipients: useCase passes the list of strings stored under PARAM_KEY_TENANTS to
 * tenantRepository.syncDeleteTenants and returns its Single<Boolean>.
 */
package galvito.android.modules.manageRecipients.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params

import galvito.android.data.repositories.TenantRepository

import io.reactivex.Single

import javax.inject.Inject

class DeleteRecipientsUseCase @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val analyticsService: AnalyticsService,
) : BaseUseCaseSingle<Boolean>(analyticsService) {

    companion object {
        const val PARAM_KEY_TENANTS = "param_tenants"
    }

    override fun useCase(params: Params?): Single<Boolean> {
        // Callers must put a List<String> under PARAM_KEY_TENANTS, as
        // ManageRecipientsInteractor.deleteTenants does; null params throws at the !!.
        return tenantRepository.syncDeleteTenants(params!!.getObject(PARAM_KEY_TENANTS) as List<String>)
    }
}
