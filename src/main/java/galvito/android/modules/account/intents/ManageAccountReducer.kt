/*
 * Turns each manage-account result into the next view state by copying the previous state with
 * only the affected fields changed. Screen, logout, development list and error fields are set
 * through their current holder's resetValue rather than assigned directly. When there is no
 * previous state, every branch yields null.
 */
package galvito.android.modules.account.intents

import galvito.android.modules.account.ui.AccountViewDisplayed
import galvito.android.modules.base.Reducer

import javax.inject.Inject

class ManageAccountReducer @Inject constructor() : Reducer<ManageAccountViewState, ManageAccountResult> {

    /**
     * The when has no else branch, so it compiles only while it covers every result type; a new
     * result needs a branch here.
     */
    override fun reduce(prevState: ManageAccountViewState?, result: ManageAccountResult): ManageAccountViewState? {
        return when (result) {
            is ManageAccountResult.ChangeScreen -> prevState?.copy(
                    renderedScreen = prevState.renderedScreen.resetValue(result.screen))

            is ManageAccountResult.RetrievedAccountDetails -> prevState?.copy(
                    account = result.account)

            is ManageAccountResult.AccountUpdated -> prevState?.copy(
                    account = result.account,
                    renderedScreen = prevState.renderedScreen.resetValue(AccountViewDisplayed.DISPLAY_ACCOUNT))

            is ManageAccountResult.RetrievedDevelopmentsDetails -> prevState?.copy(
                    displayDevelopments = prevState.displayDevelopments.resetValue(result.developments))

            is ManageAccountResult.DevelopmentUpdated -> prevState?.copy(
                    account = result.account,
                    renderedScreen = prevState.renderedScreen.resetValue(AccountViewDisplayed.DISPLAY_ACCOUNT))

            // Successful account, development and password updates all return to the account
            // display screen; the first two also store the account carried by the result.
            ManageAccountResult.PasswordUpdated -> prevState?.copy(
                    renderedScreen = prevState.renderedScreen.resetValue(AccountViewDisplayed.DISPLAY_ACCOUNT))

            ManageAccountResult.Logout -> prevState?.copy(logout = prevState.logout.resetValue(true))

            // Failures only set their own field, true or the password error code, and leave the
            // account and screen unchanged.
            ManageAccountResult.NetworkConnectivityError -> prevState?.copy(
                    networkConnectivityError = prevState.networkConnectivityError.resetValue(true))

            ManageAccountResult.AccountUpdateFailed -> prevState?.copy(
                    accountUpdateFailed = prevState.accountUpdateFailed.resetValue(true))

            ManageAccountResult.DevelopmentRetrievalFailed -> prevState?.copy(
                    developmentRetrievalFailed = prevState.developmentRetrievalFailed.resetValue(true))

            ManageAccountResult.DevelopmentUpdateFailed -> prevState?.copy(
                    developmentUpdateFailed = prevState.developmentUpdateFailed.resetValue(true))

            is ManageAccountResult.PasswordUpdateFailed -> prevState?.copy(
                    passwordUpdateFailed = prevState.passwordUpdateFailed.resetValue(result.errorCode))
        }
    }
}
