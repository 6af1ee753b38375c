/*
 * Supplies a flow of the parcels-collected count, with the source picked by the multimailroom flag
 * each time the use case runs.
 */
package galvito.android.modules.main.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.core.domain.usecase.UseCase
import com.galvito.feature_flags.flags.FeatureFlags
import galvito.android.data.repositories.ParcelRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.store5.StoreReadRequest

class GetParcelsCollectedUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val parcelRepository: ParcelRepository,
    analyticsService: AnalyticsService,
) : UseCase<IUseCaseParam, Flow<Int?>>(analyticsService) {
    override fun useCase(params: IUseCaseParam?): Flow<Int?> {
        // The flag is read once per call, so a flow that was already returned keeps its source if
        // the flag changes later.
        return if (featureFlags.multimailroomEnabled) {
            // A fresh read for key 0 with refresh set true; responses without data become null and
            // are dropped, so only real collectedToday values reach collectors.
            parcelRepository.parcelStatisticsStore.stream(
                StoreReadRequest.fresh(0, true)
            )
                .map { it.dataOrNull() }
                .filterNotNull()
                .map { it.collectedToday }
        } else {
            parcelRepository.parcelsCollected
        }
    }
}
