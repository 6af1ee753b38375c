/*
 * Supplies the feature configuration screen with RxJava streams of FeatureConfigResult, all
 * subscribed on the IO scheduler. One stream snapshots the current flags. The other saves changed
 * flags through the repository, then triggers a feature sync, and reports Loading, success or
 * Error.
 */
package galvito.android.modules.config.domain

import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.reporting.crash.reportError
import galvito.android.data.repositories.FeatureRepository
import galvito.android.domain.service.FeatureSyncService
import galvito.android.modules.config.mvi.FeatureConfigResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FeatureConfigInteractor @Inject constructor(
    private val featureRepository: FeatureRepository,
    private val featureSyncService: FeatureSyncService,
    private val featureFlags: FeatureFlags,
) {

    /**
     * Observable.just reads the flag values when this method is called, not on subscription, so a
     * later subscriber still sees that earlier snapshot.
     */
    fun getConfigurations(): Observable<FeatureConfigResult> =
        Observable
            .just<FeatureConfigResult>(
                FeatureConfigResult.SetupConfigurations(
                    isMultimailroomEnabled = featureFlags.multimailroomEnabled,
                    isOutboundEnabled = featureFlags.outboundEnabled,
                    isAdditionalParcelDetailsEnabled = featureFlags.additionalParcelDetailsEnabled
                )
            )
            .subscribeOn(Schedulers.io())

    /**
     * Emits Loading first, then ConfigurationUpdated once the repository update completes and
     * fetchUpdates has run; manageRecipientsFlag reaches the repository but not the result.
     */
    fun updateConfiguration(
        outboundFlag: Boolean,
        additionalParcelDetailsFlag: Boolean,
        manageRecipientsFlag: Boolean?
    ): Observable<FeatureConfigResult> =
        featureRepository.updateFeatureFlags(
            outboundFlag,
            additionalParcelDetailsFlag,
            manageRecipientsFlag
        )
            .toSingle {}
            .doOnSuccess { featureSyncService.fetchUpdates() }
            .toObservable()
            .map { FeatureConfigResult.ConfigurationUpdated(outboundFlag, additionalParcelDetailsFlag) as FeatureConfigResult }
            .startWith(Observable.just<FeatureConfigResult>(FeatureConfigResult.Loading))
            .onErrorReturn {
                // Any failure, including one thrown by fetchUpdates, is reported and replaced by a
                // single Error emission instead of ending the stream with an error.
                reportError(it)
                FeatureConfigResult.Error
            }
            .subscribeOn(Schedulers.io())
}
