/*
 * Sends a tenant through the repository's sync put call, reading the tenant object from Params
 * under PARAM_KEY_TENANT and returning the repository's Single.
 */
package galvito.android.domain.interactor.tenants

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params
import galvito.android.data.repositories.TenantRepository
import io.reactivex.Single
import javax.inject.Inject

class UpdateTenantUseCase @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val analyticsService: AnalyticsService
) : BaseUseCaseSingle<Unit>(analyticsService) {

    companion object {
        const val PARAM_KEY_TENANT = "param_tenant"
    }

    /**
     * Null params throw at the !! before any Single exists. The object's type is taken from
     * syncPutTenant's parameter.
     */
    override fun useCase(params: Params?): Single<Unit> {
        return tenantRepository.syncPutTenant(params!!.getObject(PARAM_KEY_TENANT))
    }

}
