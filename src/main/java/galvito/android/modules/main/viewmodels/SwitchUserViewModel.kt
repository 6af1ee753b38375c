/*
 * Drives the switch-user screen through the same intent-to-effect base view model: users are
 * fetched first, a chosen user's email is echoed back as an authentication request, and the
 * password is then checked by the interactor. Every branch becomes an observable subscribed on the
 * IO scheduler and converted to a Flow.
 */
package galvito.android.modules.main.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.mvi.viewmodel.DeepStreamViewModel

import galvito.android.modules.main.domain.SwitchUserInteractor
import galvito.android.modules.main.intents.switchUsers.SwitchUserEffect
import galvito.android.modules.main.intents.switchUsers.SwitchUserIntent
import galvito.android.modules.main.intents.switchUsers.SwitchUserReducer
import galvito.android.modules.main.intents.switchUsers.SwitchUserSideEffect
import galvito.android.modules.main.intents.switchUsers.SwitchUserViewState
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
class SwitchUserViewModel @Inject constructor(
    private val interactor: SwitchUserInteractor,
    reducer: SwitchUserReducer,
    dispatcher: CoroutineDispatcher,
) : DeepStreamViewModel<
        SwitchUserViewState, SwitchUserIntent, SwitchUserEffect, SwitchUserSideEffect
        >(reducer, dispatcher) {

    override fun initialState() = SwitchUserViewState()

    override fun initialIntent() = SwitchUserIntent.FetchUsers

    // Authenticate reads selectedUser from the view state at the moment the intent is handled, not
    // from the intent. It falls back to an empty string when no user is selected. The password
    // comes from the intent itself.
    override suspend fun handleIntent(intent: SwitchUserIntent): Flow<SwitchUserEffect> =
        when (intent) {
            SwitchUserIntent.FetchUsers -> interactor.getUsers()
            is SwitchUserIntent.RequestAuthentication -> Observable.just(
                SwitchUserEffect.RequestAuthentication(
                    intent.email
                )
            )

            is SwitchUserIntent.Authenticate -> interactor.authenticate(
                selectedUser = state.selectedUser ?: "",
                password = intent.password
            )

            // Cancel and RequestAuthentication touch neither the interactor nor the network; each
            // emits a single effect for the reducer.
            SwitchUserIntent.Cancel -> Observable.just(SwitchUserEffect.Cancel)
        }.subscribeOn(Schedulers.io()).asFlow()

    override fun reporter(error: Throwable) = reportError(error)
}
