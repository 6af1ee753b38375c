/*
 * Runs the main screen on the shared intent-to-effect view model base, turning each MainIntent
 * into one MainEffect, either built directly or computed by MainInteractor. Creating it resumes
 * the sync services, and declares DetermineTrial as the initial intent. Sync status and building
 * name come from the interactor as StateFlows on the injected dispatcher. Tab and scan toggles are
 * read straight from FeatureFlags, and manual syncs go to SyncMiddleware outside the intent path.
 */
package galvito.android.modules.main.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.galvito.analytics.AnalyticsService
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mvi.viewmodel.DeepViewModel
import galvito.android.modules.main.domain.MainInteractor
import galvito.android.modules.main.model.SyncStatus
import galvito.android.modules.main.mvi.main.MainEffect
import galvito.android.modules.main.mvi.main.MainIntent
import galvito.android.modules.main.mvi.main.MainReducer
import galvito.android.modules.main.mvi.main.MainSideEffect
import galvito.android.modules.main.mvi.main.MainViewState
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.sync.SyncService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MainViewModel @Inject constructor(
  private val syncService: SyncService,
  private val syncMiddleware: SyncMiddleware,
  private val featureFlags: FeatureFlags,
  private val mainInteractor: MainInteractor,
  reducer: MainReducer,
  analyticsService: AnalyticsService,
  dispatcher: CoroutineDispatcher,
) : DeepViewModel<MainViewState, MainIntent, MainEffect, MainSideEffect>(reducer, analyticsService, dispatcher) {

  /**
   * Declared before the properties below, so it runs before syncStatus and siteName are built; the
   * launch is bound to viewModelScope, so resuming is cancelled if the view model is cleared.
   */
  init {
    Timber.i("Starting MainViewModel")
    viewModelScope.launch {
      syncService.resumeServices()
    }
  }

  override val initialState: Lazy<MainViewState> = lazy { MainViewState() }

  override val initialIntent: MainIntent.DetermineTrial = MainIntent.DetermineTrial

  /**
   * Lazily starts the interactor flow on the first collector and keeps it running until
   * viewModelScope ends; collectors see SYNCED until a real status arrives.
   */
  val syncStatus: StateFlow<SyncStatus> = mainInteractor.syncStatus()
    .flowOn(dispatcher)
    .stateIn(viewModelScope, SharingStarted.Lazily, SyncStatus.SYNCED)

  /**
   * Holds an empty string until the interactor emits the first building name.
   */
  val siteName: StateFlow<String> = mainInteractor.buildingName()
    .flowOn(dispatcher)
    .stateIn(viewModelScope, SharingStarted.Lazily, "")

  /**
   * Each check reads FeatureFlags on every call, so a changed flag is seen on the next call
   * without rebuilding the view model.
   */
  fun isMultimailroomEnabled() = featureFlags.multimailroomEnabled
  fun isOutboundTabEnabled() = featureFlags.outboundEnabled
  fun isNotifyTabEnabled() = featureFlags.notifyTabEnabled
  fun isCollectionTabEnabled() = featureFlags.collectionTabEnabled
  fun isNotifyScanEnabled() = featureFlags.notifyScanEnabled
  fun isBatchNotifyScanEnabled() = featureFlags.batchNotifyScanEnabled
  fun isBatchCollectionScanEnabled() = featureFlags.batchCollectionScanEnabled
  fun isRecipientCollectionScanEnabled() = featureFlags.recipientCollectionScanEnabled

  /**
   * Every branch yields a one-item flow; interactor results are computed when the intent is
   * handled, not when the flow is collected. As an expression, the when must cover every intent,
   * so a new intent needs a branch here.
   */
  override suspend fun handleIntent(intent: MainIntent): Flow<MainEffect> {
    return when (intent) {
      MainIntent.DetermineTrial -> flowOf(mainInteractor.determineTrialStatus())
      MainIntent.Reload -> flowOf(MainEffect.Reload)
      is MainIntent.OpenArrival -> flowOf(mainInteractor.determineArrivalStatus(intent.tenantId, intent.mode))
      MainIntent.OpenOutbound -> flowOf(mainInteractor.determineOutboundStatus())
      MainIntent.OpenManageRecipients -> flowOf(MainEffect.OpenManageRecipients)
      MainIntent.OpenHistory -> flowOf(MainEffect.OpenParcelsHistory)
      MainIntent.OpenPendingParcelsHistory -> flowOf(MainEffect.OpenPendingParcelsHistory)
      MainIntent.OpenParcelsExcepted -> flowOf(MainEffect.OpenParcelsExcepted)
      MainIntent.OpenParcelsHeld -> flowOf(MainEffect.OpenParcelsHeld)
    }
  }

  /**
   * Goes straight to SyncMiddleware, so no effect is emitted and the view state is untouched.
   */
  fun requestSync() {
    syncMiddleware.requestSync()
  }

  /**
   * Errors are only logged here, not sent to crash reporting.
   */
  override fun reporter(error: Throwable) {
    Timber.e(error)
  }
}
