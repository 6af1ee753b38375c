/*
 * Emits a running count of scanned parcels, taking it from one of two sources depending on a
 * feature flag. With multimailroom enabled, the stored statistics row is mapped to its
 * scannedToday value; otherwise the parcel repository supplies the flow.
 */
package galvito.android.modules.main.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.core.domain.usecase.UseCase
import com.galvito.database.database.AppDatabase
import com.galvito.feature_flags.flags.FeatureFlags
import galvito.android.data.repositories.ParcelRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetParcelsScannedSinceUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val parcelRepository: ParcelRepository,
    private val appDatabase: AppDatabase,
    analyticsService: AnalyticsService
) : UseCase<IUseCaseParam, Flow<Int>>(analyticsService) {
    override fun run(params: IUseCaseParam?): Flow<Int> {
        // The flag is read only when run is called, so a flow that was already returned keeps its
        // source even if the flag changes later.
        return if (featureFlags.multimailroomEnabled) {
            // A null statistics row emits 0, so this flow never carries null.
            appDatabase.statisticsDao().get().map { it?.scannedToday ?: 0 }
        } else {
            parcelRepository.getParcelsScannedSince()
        }
    }
}
