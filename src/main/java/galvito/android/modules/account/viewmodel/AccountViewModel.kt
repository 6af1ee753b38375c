/*
 * Maps account intents to a stream of ManageAccountResult values for BaseIntentViewModel, which
 * also receives ManageAccountReducer, the analytics service and the dispatcher. handleIntent turns
 * each intent into an RxJava Observable, mostly taken from AccountInteractor, and then bridges it
 * to a coroutine Flow with asFlow. GetAccount is declared as the initial intent, and an empty
 * ManageAccountViewState built lazily is the initial state.
 */
package galvito.android.modules.account.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel
import galvito.android.modules.account.domain.AccountInteractor
import galvito.android.modules.account.mvi.ManageAccountIntent
import galvito.android.modules.account.mvi.ManageAccountReducer
import galvito.android.modules.account.mvi.ManageAccountResult
import galvito.android.modules.account.mvi.ManageAccountViewState
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountInteractor: AccountInteractor,
    reducer: ManageAccountReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : BaseIntentViewModel<ManageAccountResult, ManageAccountViewState, ManageAccountIntent>(
    reducer,
    analyticsService,
    dispatcher
) {

    override val initialIntent: ManageAccountIntent = ManageAccountIntent.GetAccount
    override val initialState: Lazy<ManageAccountViewState> =
        lazy {
            ManageAccountViewState()
        }

    override fun handleIntent(intent: ManageAccountIntent): Flow<ManageAccountResult> {
        // The when is an expression, so it must cover every intent type, and each branch yields an
        // Observable so that one asFlow call at the end converts them all.
        return when (intent) {
            ManageAccountIntent.GetAccount -> accountInteractor.getAccount()
            is ManageAccountIntent.ChangeScreen -> Observable.just(ManageAccountResult.ChangeScreen(intent.screen))
            is ManageAccountIntent.UpdateAccount -> accountInteractor.updateAccount(
                intent.firstName,
                intent.lastName
            )
            is ManageAccountIntent.ChangeDevelopment -> accountInteractor.changeBuilding(intent.developmentId)
            is ManageAccountIntent.UpdatePassword -> accountInteractor.updatePassword(
                intent.currentPassword,
                intent.newPassword
            )
            // RequestSiteChange is answered with the interactor's sync data, not with a direct
            // change of site.
            ManageAccountIntent.RequestSiteChange -> accountInteractor.getSyncData()
            ManageAccountIntent.RequestDevelopments -> accountInteractor.getDevelopments()
            // Logout is given viewModelScope, so any coroutine the interactor launches in that
            // scope is cancelled when this view model is cleared.
            ManageAccountIntent.Logout -> accountInteractor.logout(viewModelScope)
        }.asFlow()
    }

}
