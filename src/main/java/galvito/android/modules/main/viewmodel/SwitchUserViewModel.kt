/*
 * Runs the switch-user screen on the intent-to-effect view model base, declaring FetchUsers as its
 * initial intent. Each intent becomes an Rx Observable of effects, either from
 * SwitchUserInteractor or wrapped directly, which is then exposed to the base as a Flow.
 * Authentication uses the user selected in the current view state.
 */
package galvito.android.modules.main.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.galvito.analytics.AnalyticsService
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError
import galvito.android.modules.main.domain.SwitchUserInteractor
import galvito.android.modules.main.mvi.switchUsers.SwitchUserEffect
import galvito.android.modules.main.mvi.switchUsers.SwitchUserIntent
import galvito.android.modules.main.mvi.switchUsers.SwitchUserReducer
import galvito.android.modules.main.mvi.switchUsers.SwitchUserSideEffect
import galvito.android.modules.main.mvi.switchUsers.SwitchUserViewState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

@HiltViewModel
class SwitchUserViewModel @Inject constructor(
  private val interactor: SwitchUserInteractor,
  reducer: SwitchUserReducer,
  analyticsService: AnalyticsService,
  dispatcher: CoroutineDispatcher,
) : DeepViewModel<SwitchUserViewState, SwitchUserIntent, SwitchUserEffect, SwitchUserSideEffect>(reducer, analyticsService, dispatcher) {

  override val initialState: Lazy<SwitchUserViewState> = lazy { SwitchUserViewState() }

  override val initialIntent: SwitchUserIntent.FetchUsers = SwitchUserIntent.FetchUsers

  /**
   * subscribeOn covers the whole when result, so interactor streams and the direct effects all
   * subscribe on the IO scheduler; asFlow subscribes only when the flow is collected and disposes
   * on cancellation.
   */
  override suspend fun handleIntent(intent: SwitchUserIntent): Flow<SwitchUserEffect> {
    val users = when (intent) {
      SwitchUserIntent.FetchUsers -> interactor.getUsers()
      is SwitchUserIntent.RequestAuthentication -> Observable.just(SwitchUserEffect.RequestAuthentication(intent.email))
      is SwitchUserIntent.Authenticate -> interactor.authenticate(state.selectedUser ?: "", intent.password, viewModelScope)
      SwitchUserIntent.Cancel -> Observable.just(SwitchUserEffect.Cancel)
    }
      .subscribeOn(Schedulers.io())
    return users.asFlow()
  }

  /**
   * Unlike MainViewModel, errors go to crash reporting through reportError.
   */
  override fun reporter(error: Throwable) {
    reportError(error)
  }
}
