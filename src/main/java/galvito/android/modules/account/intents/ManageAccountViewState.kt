/*
 * Immutable screen state for account management, where account is plain data that defaults to null
 * and every other field is wrapped in SingleEvent.
 */
package galvito.android.modules.account.intents

import galvito.android.data.entities.rest.DevelopmentDto
import galvito.android.modules.account.ui.AccountViewDisplayed
import galvito.android.modules.account.viewmodels.ManageAccountModel
import galvito.android.modules.base.SingleEvent

data class ManageAccountViewState(
    val account: ManageAccountModel? = null,
    val displayDevelopments: SingleEvent<List<DevelopmentDto>?> = SingleEvent(),
    val renderedScreen: SingleEvent<AccountViewDisplayed?> = SingleEvent(AccountViewDisplayed.DISPLAY_ACCOUNT),
    val networkConnectivityError: SingleEvent<Boolean?> = SingleEvent(),
    val accountUpdateFailed: SingleEvent<Boolean?> = SingleEvent(),
    val developmentRetrievalFailed: SingleEvent<Boolean?> = SingleEvent(),
    val developmentUpdateFailed: SingleEvent<Boolean?> = SingleEvent(),
    val passwordUpdateFailed: SingleEvent<Int?> = SingleEvent(),
    val logout: SingleEvent<Boolean?> = SingleEvent()
)
