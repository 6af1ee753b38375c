/*
 * Defines a closed set of outcomes for account-management operations: screen changes, loaded
 * account or development data, successful updates, logout, and failures.
 */
package galvito.android.modules.account.intents

import galvito.android.data.entities.rest.DevelopmentDto
import galvito.android.modules.account.ui.AccountViewDisplayed
import galvito.android.modules.account.viewmodels.ManageAccountModel

sealed class ManageAccountResult {
    data class ChangeScreen(val screen: AccountViewDisplayed): ManageAccountResult()
    data class RetrievedAccountDetails(val account: ManageAccountModel): ManageAccountResult()
    data class RetrievedDevelopmentsDetails(val developments: List<DevelopmentDto>): ManageAccountResult()
    data class AccountUpdated(val account: ManageAccountModel): ManageAccountResult()
    /**
     * Carries the whole account model rather than a development list, so a development change
     * arrives as an updated account.
     */
    data class DevelopmentUpdated(val account: ManageAccountModel): ManageAccountResult()
    object PasswordUpdated : ManageAccountResult()
    object Logout : ManageAccountResult()
    object NetworkConnectivityError : ManageAccountResult()
    object AccountUpdateFailed : ManageAccountResult()
    object DevelopmentRetrievalFailed : ManageAccountResult()
    object DevelopmentUpdateFailed : ManageAccountResult()
    /**
     * This is the only failure with a payload, and its integer code is carried as given.
     */
    data class PasswordUpdateFailed(val errorCode: Int) : ManageAccountResult()
}
