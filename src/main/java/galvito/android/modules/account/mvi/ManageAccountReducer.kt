/*
 * Turns each ManageAccountResult into a new ManageAccountViewState by copying the previous state
 * and changing only the fields that result concerns. Every other field keeps its earlier value.
 * Outcomes are stored as SingleEvent objects, each built with a label matching its field name and
 * the analytics service. These outcomes include screen switches, failure flags, logout, the site
 * list and the sync dialog.
 */
package galvito.android.modules.account.mvi

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent

import galvito.android.modules.account.ui.AccountViewDisplayed

import javax.inject.Inject

/**
 * The injected analytics service is used only to construct the SingleEvent wrappers.
 */
class ManageAccountReducer @Inject constructor(
    private val analyticsService: AnalyticsService
) : Reducer<ManageAccountViewState, ManageAccountResult> {
    override fun reduce(
        state: ManageAccountViewState,
        result: ManageAccountResult
    ): ManageAccountViewState =
        when (result) {
            // Only this branch sets loading to true. ChangeScreen leaves the flag as it was, and
            // every other branch resets it to false.
            ManageAccountResult.Loading -> state.copy(
                loading = true
            )

            is ManageAccountResult.ChangeScreen -> state.copy(
                renderedScreen = SingleEvent(result.screen, "renderedScreen", analyticsService)
            )

            is ManageAccountResult.RetrievedAccountDetails -> state.copy(
                loading = false,
                account = result.account
            )

            is ManageAccountResult.AccountUpdated -> state.copy(
                loading = false,
                account = result.account,
                renderedScreen = SingleEvent(AccountViewDisplayed.DISPLAY_ACCOUNT, "renderedScreen", analyticsService)
            )

            // The currently selected development is listed first
            is ManageAccountResult.RetrievedDevelopmentsDetails -> state.copy(
                displayChangeSite = SingleEvent(
                    result.developments.sortedBy {
                        // sortedBy on a Boolean key puts false before true, and the sort is
                        // stable. So the development matching the account's id moves to the front
                        // and the rest keep their order. For example, with developmentId 7, ids
                        // [3, 7, 5] give keys [true, false, true] and become [7, 3, 5]. With no
                        // account the comparison is against 0, so only a development with id 0
                        // would lead.
                        it.id != (state.account?.developmentId ?: 0)
                    },
                    "displayChangeSite",
                    analyticsService
                ),
                loading = false
            )

            is ManageAccountResult.DevelopmentUpdated -> state.copy(
                loading = false,
                account = result.account,
                renderedScreen = SingleEvent(AccountViewDisplayed.DISPLAY_ACCOUNT, "renderedScreen", analyticsService)
            )

            // Leaves account untouched but, like AccountUpdated and DevelopmentUpdated, sends the
            // view back to DISPLAY_ACCOUNT.
            ManageAccountResult.PasswordUpdated -> state.copy(
                loading = false,
                renderedScreen = SingleEvent(AccountViewDisplayed.DISPLAY_ACCOUNT, "renderedScreen", analyticsService)
            )

            // Each failure branch overwrites its own flag with a fresh SingleEvent(true) and does
            // not read the previous value.
            ManageAccountResult.NetworkConnectivityError -> state.copy(
                loading = false,
                networkConnectivityError = SingleEvent(true, "networkConnectivityError", analyticsService)
            )

            ManageAccountResult.AccountUpdateFailed -> state.copy(
                loading = false,
                accountUpdateFailed = SingleEvent(true, "accountUpdateFailed", analyticsService)
            )

            ManageAccountResult.DevelopmentRetrievalFailed -> state.copy(
                loading = false,
                developmentRetrievalFailed = SingleEvent(true, "developmentRetrievalFailed", analyticsService)
            )

            ManageAccountResult.DevelopmentUpdateFailed -> state.copy(
                loading = false,
                developmentUpdateFailed = SingleEvent(true, "developmentUpdateFailed", analyticsService)
            )

            is ManageAccountResult.PasswordUpdateFailed -> state.copy(
                loading = false,
                passwordUpdateFailed = SingleEvent(result.errorCode, "passwordUpdateFailed", analyticsService)
            )

            // Raises the logout event and touches no account or screen field.
            ManageAccountResult.Logout -> state.copy(
                logout = SingleEvent(true, "logout", analyticsService),
                loading = false
            )

            is ManageAccountResult.LogoutDeviceSyncStatus -> if (result.status.isOutboundSynced) {
                // With outbound sync complete, the developments go straight to the site chooser,
                // ordered as in RetrievedDevelopmentsDetails with the current development first.
                state.copy(
                    displayChangeSite = SingleEvent(
                        result.developments
                            .sortedBy { it.id != (state.account?.developmentId ?: 0) },
                        "displayChangeSite",
                        analyticsService
                    ),
                    loading = false
                )
            } else {
                // Otherwise the sync status is passed to the dialog event and displayChangeSite
                // keeps its previous value.
                state.copy(
                    displaySyncDialog = SingleEvent(result.status, "displaySyncDialog", analyticsService),
                    loading = false
                )
            }
        }
}
