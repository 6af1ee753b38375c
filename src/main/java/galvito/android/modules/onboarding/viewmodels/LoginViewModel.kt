/*
 * Login screen's MVI view model: each LoginIntent is mapped to a flow of LoginEffect by calling
 * the interactor, and the reducer and dispatcher are passed to the base class. When it is created,
 * it stops and wipes data sync and disposes the three sync workers, so a new login starts without
 * earlier sync work. Errors given to reporter are forwarded to reportError.
 */
package galvito.android.modules.onboarding.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.mvi.viewmodel.DeepStreamViewModel
import galvito.android.domain.workers.DataSync
import galvito.android.modules.onboarding.domain.LoginInteractor
import galvito.android.modules.onboarding.intents.login.LoginEffect
import galvito.android.modules.onboarding.intents.login.LoginIntent
import galvito.android.modules.onboarding.intents.login.LoginReducer
import galvito.android.modules.onboarding.intents.login.LoginSideEffect
import galvito.android.modules.onboarding.intents.login.LoginViewState
import galvito.android.sync.workers.ImageUploadWorker
import galvito.android.sync.workers.InboundSyncWorker
import galvito.android.sync.workers.OutBoundSyncWorker
import galvito.android.utils.logging.reportError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

@HiltViewModel
class LoginViewModel @Inject constructor(
        private val interactor: LoginInteractor
        , private val outBoundSyncWorker: OutBoundSyncWorker
        , private val inboundSyncWorker: InboundSyncWorker
        , private val imageUploadWorker: ImageUploadWorker
        , private val dataSync: DataSync
        , reducer: LoginReducer
        , dispatcher: CoroutineDispatcher
): DeepStreamViewModel<LoginViewState, LoginIntent, LoginEffect, LoginSideEffect>(reducer, dispatcher) {
    /**
     * Runs during construction and blocks the creating thread until the wipe finishes.
     */
    init {
        // Stop and wipe any running sync before a new login
        stopSync()
    }

    override fun initialState(): LoginViewState = LoginViewState()


    /**
     * The when has no else branch, so each new LoginIntent type needs a branch here; the
     * interactor's Rx streams are adapted with asFlow.
     */
    override suspend fun handleIntent(intent: LoginIntent): Flow<LoginEffect> = when(intent) {
        is LoginIntent.Login -> interactor.login(intent.email, intent.password).asFlow()
        is LoginIntent.SingleSignOnLogin -> interactor.singleSignOnLogin(intent.activity).asFlow()
    }

    private fun stopSync() {
        // Waits for stopAndWipe to finish before the workers are disposed.
        dataSync.stopAndWipe().blockingGet()
        outBoundSyncWorker.dispose()
        imageUploadWorker.dispose()
        inboundSyncWorker.dispose()
    }

    /**
     * Sends errors passed to this override to the shared error logger.
     */
    override fun reporter(error: Throwable) {
         reportError(error)
    }
}
