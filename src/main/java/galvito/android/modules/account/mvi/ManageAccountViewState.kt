/*
 * Describes what the manage-account screen shows: the loaded account, a loading flag, and events
 * for which screen is displayed, the sync and site-change dialogs, network and update failures,
 * and logout.
 */
package galvito.android.modules.account.mvi

import com.galvito.api.dto.DevelopmentDto
import com.galvito.core.mvi.SingleEvent
import galvito.android.modules.account.ui.AccountViewDisplayed
import galvito.android.modules.account.viewmodel.ManageAccountModel
import galvito.android.modules.main.model.DeviceSyncStatus

/**
 * With no arguments this is the starting state: no account, not loading, renderedScreen set to
 * DISPLAY_ACCOUNT, and every other event empty. Unlike the other failure events,
 * passwordUpdateFailed carries an Int rather than a Boolean.
 */
data class ManageAccountViewState(
    val account: ManageAccountModel? = null,
    val renderedScreen: SingleEvent<AccountViewDisplayed> =
        SingleEvent(AccountViewDisplayed.DISPLAY_ACCOUNT),
    val displaySyncDialog: SingleEvent<DeviceSyncStatus> = SingleEvent(),
    val displayChangeSite: SingleEvent<List<DevelopmentDto>> = SingleEvent(),
    val networkConnectivityError: SingleEvent<Boolean> = SingleEvent(),
    val accountUpdateFailed: SingleEvent<Boolean> = SingleEvent(),
    val developmentRetrievalFailed: SingleEvent<Boolean> = SingleEvent(),
    val developmentUpdateFailed: SingleEvent<Boolean> = SingleEvent(),
    val passwordUpdateFailed: SingleEvent<Int> = SingleEvent(),
    val loading: Boolean = false,
    val logout: SingleEvent<Boolean> = SingleEvent()
)
