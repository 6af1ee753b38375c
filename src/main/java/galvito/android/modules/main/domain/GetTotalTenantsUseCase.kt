/*
 * Exposes the tenant repository's total-tenant count as a flow, with no changes.
 */
package galvito.android.modules.main.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.core.domain.usecase.UseCase
import galvito.android.data.repositories.TenantRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTotalTenantsUseCase @Inject constructor(
    private val tenantRepository: TenantRepository,
    analyticsService: AnalyticsService
) : UseCase<IUseCaseParam, Flow<Int>>(analyticsService) {
    /**
     * The params argument is ignored, so callers may pass null.
     */
    override fun useCase(params: IUseCaseParam?): Flow<Int> = tenantRepository.getTotalTenants()
}
