/*
 * Starts data sync and the sync services as soon as the view model is created, and reports from
 * the injected feature flags whether outbound is enabled.
 */
package galvito.android.modules.main.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.domain.flags.FeatureFlags
import galvito.android.domain.workers.DataSync
import galvito.android.modules.base.BaseViewModel
import galvito.android.sync.SyncServices
import galvito.android.utils.Mockable
import javax.inject.Inject
import timber.log.Timber

@Mockable
@HiltViewModel
class MainViewModel @Inject constructor(
        private val dataSync: DataSync,
        private val syncServices: SyncServices,
        private val featureFlags: FeatureFlags): BaseViewModel() {

    init {
        Timber.i("Starting MainViewModel")
        // Runs once per instance, so sync starts again only when a new MainViewModel is created.
        dataSync.startSync()
        syncServices.startServices()
    }

    fun isOutboundEnabled(): Boolean {
        return featureFlags.outboundEnabled
    }
}
