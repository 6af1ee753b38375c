/*
 * Returns the repository's parcels-held flow as is, ignoring params; the analytics service is only
 * passed on to the UseCase base.
 */
package galvito.android.modules.main.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.core.domain.usecase.UseCase
import galvito.android.data.repositories.ParcelRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetParcelsHeldUseCase @Inject constructor(
    private val parcelRepository: ParcelRepository,
    analyticsService: AnalyticsService,
) : UseCase<IUseCaseParam, Flow<Int?>>(analyticsService) {
    override fun useCase(params: IUseCaseParam?): Flow<Int?> = parcelRepository.parcelsHeld
}
