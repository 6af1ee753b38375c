/*
 * Maps each account intent to a stream of results for the pipeline in its base class. Screen
 * changes become one immediate result, while fetching, updating the account, changing development,
 * changing password, listing developments and logout are handed to the account interactor. When
 * the screen starts, its first intent is an account fetch, and the view state starts empty until
 * the reducer folds results into it.
 */
package galvito.android.modules.account.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.modules.account.domain.AccountInteractor
import galvito.android.modules.account.intents.ManageAccountIntent
import galvito.android.modules.account.intents.ManageAccountReducer
import galvito.android.modules.account.intents.ManageAccountResult
import galvito.android.modules.account.intents.ManageAccountViewState
import galvito.android.modules.base.BaseIntentViewModel
import io.reactivex.Observable
import javax.inject.Inject

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountInteractor: AccountInteractor,
    reducer: ManageAccountReducer
) : BaseIntentViewModel<ManageAccountResult, ManageAccountViewState, ManageAccountIntent>(
    reducer
) {
    /**
     * Returned to dispatchInitialIntent, so the account fetch goes through the throttled relay
     * like any other dispatched intent.
     */
    override fun getInitialIntent(): ManageAccountIntent = ManageAccountIntent.GetAccount

    override fun getInitialViewState(): ManageAccountViewState = ManageAccountViewState()

    /**
     * Runs on the io scheduler inside the base class's flatMap, and the when must stay exhaustive,
     * so each new intent type needs a branch here.
     */
    override fun handleIntent(intent: ManageAccountIntent): Observable<ManageAccountResult> {
        return when (intent) {
            ManageAccountIntent.GetAccount -> accountInteractor.getAccount()
            is ManageAccountIntent.ChangeScreen -> Observable.just(
                ManageAccountResult.ChangeScreen(
                    intent.screen
                )
            )
            is ManageAccountIntent.UpdateAccount -> accountInteractor.updateAccount(
                intent.firstName,
                intent.lastName,
                intent.email
            )
            is ManageAccountIntent.ChangeDevelopment -> accountInteractor.updateDevelopment(
                intent.developmentId
            )
            is ManageAccountIntent.UpdatePassword -> accountInteractor.updatePassword(
                intent.currentPassword,
                intent.newPassword
            )
            ManageAccountIntent.RequestDevelopments -> accountInteractor.getDevelopments()
            ManageAccountIntent.Logout -> accountInteractor.logout()
        }
    }
}
