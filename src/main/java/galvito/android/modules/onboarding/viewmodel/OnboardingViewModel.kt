/*
 * Turns onboarding intents into effect streams for the DeepViewModel base class, which gets the
 * reducer, analytics service and dispatcher. Email login, single sign-on and password reset go to
 * the interactor, and the two login results arrive as Rx streams adapted to Flow. Creating the
 * ViewModel also shuts down sync services in the background.
 */
package galvito.android.modules.onboarding.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.galvito.analytics.AnalyticsService
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError

import galvito.android.modules.onboarding.domain.DeeplinkService
import galvito.android.modules.onboarding.domain.OnboardingInteractor
import galvito.android.modules.onboarding.mvi.OnboardingEffect
import galvito.android.modules.onboarding.mvi.OnboardingIntent
import galvito.android.modules.onboarding.mvi.OnboardingReducer
import galvito.android.modules.onboarding.mvi.OnboardingSideEffect
import galvito.android.modules.onboarding.mvi.OnboardingViewState
import galvito.android.modules.sync.SyncService
import galvito.android.modules.sync.worker.InboundSyncWorker

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val interactor: OnboardingInteractor,
    private val inboundSyncWorker: InboundSyncWorker,
    private val deeplinkService: DeeplinkService,
    private val syncService: SyncService,
    reducer: OnboardingReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : DeepViewModel<OnboardingViewState, OnboardingIntent, OnboardingEffect, OnboardingSideEffect>(
    reducer,
    analyticsService,
    dispatcher
) {

    /**
     * Built only on first access, so the base class decides when the default state is created.
     */
    override val initialState: Lazy<OnboardingViewState> =
        lazy { OnboardingViewState() }

    override fun reporter(error: Throwable) = reportError(error)

    override suspend fun handleIntent(intent: OnboardingIntent): Flow<OnboardingEffect> =
        when (intent) {
            is OnboardingIntent.InitiateLogin -> {
                interactor.initiateAuthentication(intent.email)
            }
            is OnboardingIntent.Login -> {
                // Login takes the email held in state, not from the intent; orEmpty keeps a null
                // email from reaching the interactor as null.
                val email = state.email.orEmpty()
                // Any coroutine the interactor starts in viewModelScope is cancelled when the
                // ViewModel is cleared.
                interactor.login(email, intent.password, viewModelScope).asFlow()
            }
            is OnboardingIntent.ResetPassword -> {
                interactor.sentPasswordResetInstructions(intent.email)
            }
            is OnboardingIntent.LoginSSO -> {
                val email = state.email.orEmpty()
                // Like Login, the email comes from state, and cancelling collection of the asFlow
                // result disposes the underlying Rx subscription.
                interactor.ssoLogin(email, intent.userId, intent.token, viewModelScope).asFlow()
            }
        }

    internal suspend fun stopSync() {
        // Failures are reported and swallowed so a shutdown error cannot escape the coroutine
        // launched in init.
        try {
            syncService.shutdownServices()
        } catch (e: Throwable) {
            reporter(e)
        }
    }

    fun launchBrowser(url: String, context: Context) {
        deeplinkService.launchBrowser(url, context)
    }

    // Sync services are shut down while onboarding is shown
    init {
        viewModelScope.launch {
            // Shutdown runs on the injected dispatcher instead of viewModelScope's main
            // dispatcher.
            withContext(dispatcher) {
                stopSync()
            }
        }
    }
}
