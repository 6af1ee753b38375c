/*
 * Serves the main screen's feature-flag settings as RxJava streams of FeatureConfigResult. It
 * reads the current flags from FeatureFlags, or writes new values through FeatureRepository and
 * then asks FeatureSyncService to fetch updates. Both streams subscribe on the io scheduler.
 */
package galvito.android.modules.main.domain

import galvito.android.data.repositories.FeatureRepository
import galvito.android.domain.flags.FeatureFlags
import galvito.android.domain.services.FeatureSyncService
import galvito.android.modules.main.intents.FeatureConfigResult
import galvito.android.utils.logging.reportError

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class FeatureConfigInteractor @Inject constructor(
    private val featureRepository: FeatureRepository,
    private val featureSyncService: FeatureSyncService,
    private val featureFlags: FeatureFlags
) {

    /**
     * The flag values are read when getConfigurations is called, not on subscribe, because
     * Observable.just takes an already built value; the stream then emits that one
     * SetupConfigurations and completes.
     */
    fun getConfigurations(): Observable<FeatureConfigResult> = Observable.just<FeatureConfigResult>(
        FeatureConfigResult.SetupConfigurations(
            featureFlags.outboundEnabled,
            featureFlags.additionalParcelDetailsEnabled
        )
    )
        .subscribeOn(Schedulers.io())

    /**
     * Emits Loading first, then one ConfigurationUpdated after the repository write succeeds. Any
     * error is reported and turned into a single Error item, so the stream completes instead of
     * failing. manageRecipientsFlag is only passed to the repository and is not echoed in the
     * result.
     */
    fun updateConfiguration(outboundFlag: Boolean, additionalParcelDetailsFlag: Boolean, manageRecipientsFlag: Boolean?): Observable<FeatureConfigResult> =
        featureRepository.updateFeatureFlags(outboundFlag, additionalParcelDetailsFlag, manageRecipientsFlag)
            .toSingle { Unit }
            .doOnSuccess {
                // Runs only after updateFeatureFlags finished without error, so a failed write
                // never triggers a fetch.
                featureSyncService.fetchUpdates()
            }
            .toObservable()
            .map {
                FeatureConfigResult.ConfigurationUpdated(outboundFlag, additionalParcelDetailsFlag) as FeatureConfigResult
            }
            .startWith(Observable.just(FeatureConfigResult.Loading))
            .onErrorReturn { reportError(it); FeatureConfigResult.Error }
            .subscribeOn(Schedulers.io())


}
