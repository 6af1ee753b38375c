/*
 * Runs the settings screen as an intent-to-effect loop: the base view model sends intents to
 * handleIntent, the reducer and dispatcher are passed to it, and each intent maps to an Rx
 * observable of effects that is turned into a Flow. Resync, sync data and logout come from the
 * interactor. The two help intents return a display effect directly after logging a screen view.
 */
package galvito.android.modules.main.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.mvi.viewmodel.DeepStreamViewModel

import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.modules.main.domain.SettingsInteractor
import galvito.android.modules.main.intents.settings.SettingsEffect
import galvito.android.modules.main.intents.settings.SettingsIntent
import galvito.android.modules.main.intents.settings.SettingsReducer
import galvito.android.modules.main.intents.settings.SettingsSideEffect
import galvito.android.modules.main.intents.settings.SettingsViewState
import galvito.android.utils.logging.reportError

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

@ExperimentalCoroutinesApi
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val analyticsHelper: AnalyticsHelper,
    private val interactor: SettingsInteractor,
    reducer: SettingsReducer,
    dispatcher: CoroutineDispatcher,
) : DeepStreamViewModel<
        SettingsViewState, SettingsIntent, SettingsEffect, SettingsSideEffect
        >(reducer, dispatcher) {

    // Init is sent first, so the interactor's init effects fill the default state from
    // initialState.
    override fun initialIntent() = SettingsIntent.Init

    override fun initialState() = SettingsViewState()

    // The when has no else branch, so every SettingsIntent needs a branch here. subscribeOn moves
    // only the observable's subscription work to the IO scheduler. The analytics calls in the help
    // branches run on the calling coroutine's thread, at the moment the branch is picked.
    override suspend fun handleIntent(intent: SettingsIntent): Flow<SettingsEffect> =
        when (intent) {
            SettingsIntent.Init -> interactor.init()
            SettingsIntent.ForceResync -> interactor.forceResync()
            SettingsIntent.StartZendeskChat -> startZendeskChat()
            SettingsIntent.StartZendeskKnowledgebase -> startZendeskKnowledgeBase()
            // A logout request only fetches sync data, and the actual logout waits for a separate
            // Logout intent.
            SettingsIntent.LogoutRequest -> interactor.getSyncData()
            SettingsIntent.Logout -> interactor.logout()
        }.subscribeOn(Schedulers.io()).asFlow()

    override fun reporter(error: Throwable) = reportError(error)

    private fun startZendeskChat(): Observable<SettingsEffect> {
        analyticsHelper.trackScreen("screen_zendesk")
        return Observable.just(SettingsEffect.DisplayZendeskChat)
    }

    private fun startZendeskKnowledgeBase(): Observable<SettingsEffect> {
        analyticsHelper.trackScreen("screen_zendesk_knowledge")
        return Observable.just(SettingsEffect.DisplayZendeskKnowledgeBase)
    }

    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_settings")
    }
}
