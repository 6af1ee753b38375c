/*
 * Connects the broker's LOGOUT_FORCE event to the forced logout use case. subscribe registers a
 * handler that, for each event, launches a coroutine in the caller's scope and runs the use case
 * on the injected dispatcher.
 */
package galvito.android.domain.subscriber

import cafe.adriel.broker.GlobalBroker
import com.galvito.orchestration.events.LOGOUT_FORCE
import galvito.android.domain.interactor.authentication.ForcedLogoutUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthenticationSubscriber @Inject constructor(
    private val forcedLogoutUseCase: ForcedLogoutUseCase,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Each event starts a new job in the given scope, so cancelling that scope cancels any use
     * case run still in progress.
     */
    fun subscribe(scope: CoroutineScope) {
            // Forced logout events are received on Main, the use case runs on the injected dispatcher
            GlobalBroker.subscribe(
                this,
                LOGOUT_FORCE::class,
                scope,
                Dispatchers.Main,
                false
            ) { _ ->
                scope.launch {
                    withContext(dispatcher) {
                        forcedLogoutUseCase.runSuspend()
                    }
                }
            }
    }

}
