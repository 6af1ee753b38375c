/*
 * Turns each settings intent into a Flow of SettingsEffect for the DeepViewModel base, which
 * receives the reducer, an analytics service and a dispatcher. Rx interactor calls are subscribed
 * on the io scheduler and bridged to Flow with asFlow, while the two identifier-management intents
 * return the interactor's result directly. The two support intents log a screen view through a
 * separately injected analytics instance, then emit one display effect.
 */
package galvito.android.modules.settings.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope

import com.galvito.analytics.AnalyticsService
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError

import galvito.android.modules.settings.domain.SettingsInteractor
import galvito.android.modules.settings.mvi.SettingsEffect
import galvito.android.modules.settings.mvi.SettingsIntent
import galvito.android.modules.settings.mvi.SettingsReducer
import galvito.android.modules.settings.mvi.SettingsSideEffect
import galvito.android.modules.settings.mvi.SettingsState

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val interactor: SettingsInteractor,
    private val analyticsHelper: AnalyticsService,
    private val featureFlags: FeatureFlags,
    reducer: SettingsReducer,
    analyticsService: AnalyticsService,

    dispatcher: CoroutineDispatcher,
) : DeepViewModel<SettingsState, SettingsIntent, SettingsEffect, SettingsSideEffect>(
    reducer, analyticsService, dispatcher
) {

    /**
     * Init is declared as the starting intent, and its branch below runs interactor.init() on the
     * io scheduler.
     */
    override val initialIntent = SettingsIntent.Init
    override val initialState = lazy { SettingsState() }

    /**
     * Reads the feature flag on every access, so a changed flag value is seen without rebuilding
     * the view model.
     */
    val autoIncrementerEnabled: Boolean
        get() = featureFlags.autoIncrementerEnabled

    /**
     * The when is exhaustive, so adding a SettingsIntent subtype fails compilation until a branch
     * is added here. subscribeOn only moves the Rx source's subscription work onto io, and that
     * work starts once the flow from asFlow is collected.
     */
    override suspend fun handleIntent(intent: SettingsIntent): Flow<SettingsEffect> =
        when (intent) {
            is SettingsIntent.Init -> interactor.init().subscribeOn(Schedulers.io()).asFlow()
            is SettingsIntent.LoadIdentifierManagement -> interactor.loadIdentifierManagement()
            is SettingsIntent.UpdateDetectionManagement ->
                interactor.updateIdentifierManagement(
                    intent.isDuplicationEnabled,
                    intent.isDuplicationRecipientScoped,
                )
            is SettingsIntent.ForceResync -> interactor.forceResync().subscribeOn(Schedulers.io())
                .asFlow()
            is SettingsIntent.StartIntercomChat -> startIntercomChat().subscribeOn(Schedulers.io())
                .asFlow()
            is SettingsIntent.StartIntercomKnowledgebase -> startIntercomKnowledgeBase().subscribeOn(
                Schedulers.io()
            ).asFlow()
            is SettingsIntent.LogoutRequest -> interactor.getSyncData().subscribeOn(Schedulers.io())
                .asFlow()
            is SettingsIntent.Logout -> interactor.logout(viewModelScope)
                .subscribeOn(Schedulers.io()).asFlow()
        }

    override fun reporter(error: Throwable) = reportError(error)

    /**
     * The screen is tracked when handleIntent builds this Observable, not when the flow is
     * collected, so it is logged even if the effect is never consumed.
     */
    private fun startIntercomChat(): Observable<SettingsEffect> {
        analyticsHelper.trackScreen("screen_intercom")
        return Observable.just(SettingsEffect.DisplayIntercomChat)
    }

    private fun startIntercomKnowledgeBase(): Observable<SettingsEffect> {
        analyticsHelper.trackScreen("screen_intercom_knowledge")
        return Observable.just(SettingsEffect.DisplayIntercomKnowledgeBase)
    }

    /**
     * Public so the settings tab can log its own screen view; it uses analyticsHelper, not the
     * instance passed to the base class.
     */
    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_settings")
    }
}
