/*
 * Turns processed main-screen effects into a new MainViewState and, where needed, a one-off
 * MainSideEffect. reduce dispatches each MainEffect to one private handler. The feature-flag
 * properties decide which bottom tabs onReload builds. Arrival and outbound openings check two
 * billing flags before navigating or reporting an error, and the four history shortcuts open the
 * same history action with different filter presets. Every handler except onReload sets loading to
 * false.
 */
package galvito.android.modules.main.mvi.main

import android.content.Context
import androidx.core.os.bundleOf
import com.galvito.core.mvi.SingleEvent
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import galvito.android.R
import galvito.android.modules.history.model.HistoryNavigationParams
import galvito.android.modules.main.ui.ArrivalTabFragmentDirections
import galvito.android.modules.navigation.NavigationEffect
import javax.inject.Inject

class MainReducer @Inject constructor(
    private val context: Context,
    private val featureFlags: FeatureFlags
) : Reducer<MainViewState, MainEffect, MainSideEffect>() {
    /**
     * Each flag property reads featureFlags on every access and caches nothing here, so onReload
     * sees the values current at that moment.
     */
    val isMultimailroomEnabled: Boolean
        get() = featureFlags.multimailroomEnabled

    val isNotifyTabEnabled: Boolean
        get() = featureFlags.notifyTabEnabled

    val isCollectionTabEnabled: Boolean
        get() = featureFlags.collectionTabEnabled

    val isMoveTabEnabled: Boolean
        get() = featureFlags.moveTabEnabled

    val isOutboundTabEnabled: Boolean
        get() = featureFlags.outboundEnabled

    val isNotifyScanEnabled: Boolean
        get() = featureFlags.notifyScanEnabled

    val isBatchNotifyScanEnabled: Boolean
        get() = featureFlags.batchNotifyScanEnabled

    val isBatchCollectionEnabled: Boolean
        get() = featureFlags.batchCollectionScanEnabled

    val isRecipientCollectionEnabled: Boolean
        get() = featureFlags.recipientCollectionScanEnabled

    /**
     * The when is used as an expression without an else, so adding a MainEffect subtype will not
     * compile until it gets a branch here.
     */
    override suspend fun reduce(state: MainViewState, effect: MainEffect): ReduceResult<MainViewState, MainSideEffect> {
        return when(effect) {
            is MainEffect.DeterminedTrialStatus -> onDeterminedTrial(state, effect)
            MainEffect.Reload -> onReload(state)
            is MainEffect.ProcessedOpenArrival -> onOpenArrival(state, effect)
            is MainEffect.ProcessedOpenOutbound -> onOpenOutbound(state, effect)
            MainEffect.OpenManageRecipients -> onOpenManageRecipients(state)
            MainEffect.OpenParcelsHistory -> onOpenParcelsHistory(state)
            MainEffect.OpenPendingParcelsHistory -> onOpenPendingParcelsHistory(state)
            MainEffect.OpenParcelsExcepted -> onOpenParcelsExcepted(state)
            MainEffect.OpenParcelsHeld -> onOpenParcelsHeld(state)
        }
    }

    private fun onDeterminedTrial(
        state: MainViewState,
        effect: MainEffect.DeterminedTrialStatus
    ): ReduceResult<MainViewState, MainSideEffect> {
        // trialEnding is set to null when the warning does not apply, clearing any earlier event.
        var newState = state
        newState = newState.copy(daysLeftInTrial = effect.daysLeft)
        // Example: isTrial true with daysLeft 5 raises the warning; daysLeft 6, or any daysLeft
        // while not on trial, gives null. Zero or negative days also pass the <= 5 test.
        newState = newState.copy(
            trialEnding = if (effect.isTrial && effect.daysLeft <= 5) SingleEvent(Unit) else null,
            loading = false
        )
        return reduce(newState)
    }

    /**
     * Builds the bottom bar in a fixed order: Arrival, Collection, Move, Outbound, then Manage and
     * Settings, which are always added. Example: notify and outbound on, collection off,
     * multimailroom off gives Arrival, Outbound, Manage, Settings.
     */
    private fun onReload(state: MainViewState): ReduceResult<MainViewState, MainSideEffect> {
        val bottomItems = mutableListOf<MainBottomNavigationItem>()
        if (isNotifyTabEnabled) {
            bottomItems += MainBottomNavigationItem(
                R.id.Arrival,
                R.drawable.ic_parcel_filled_tab,
                R.string.menu_bottom_item_check_in
            )
        }
        // The collection tab always uses the same id and icon; only its label depends on
        // multimailroom.
        if (isCollectionTabEnabled) {
            bottomItems += MainBottomNavigationItem(
                R.id.Collection,
                R.drawable.ic_collect,
                if (isMultimailroomEnabled) R.string.menu_bottom_item_out else R.string.menu_bottom_item_check_out
            )
        }
        // Move needs multimailroom on and Outbound needs it off, so the two tabs never appear
        // together.
        if (isMoveTabEnabled && isMultimailroomEnabled) {
            bottomItems += MainBottomNavigationItem(
                R.id.Move,
                R.drawable.ic_courier,
                R.string.menu_bottom_item_move
            )
        }
        if (isOutboundTabEnabled && !isMultimailroomEnabled) {
            bottomItems += MainBottomNavigationItem(
                R.id.Outbound,
                R.drawable.ic_outbound,
                R.string.menu_bottom_item_outbound
            )
        }
        bottomItems += MainBottomNavigationItem(
            R.id.Manage,
            R.drawable.ic_manage,
            R.string.menu_bottom_item_manage
        )
        bottomItems += MainBottomNavigationItem(
            R.id.nav_graph_settings,
            R.drawable.ic_settings,
            R.string.menu_bottom_item_settings
        )

        // Only bottomNavigationItems changes, so loading and the trial fields keep their earlier
        // values.
        return reduce(
            state.copy(
                bottomNavigationItems = bottomItems
            )
        )
    }

    private fun onOpenArrival(
        state: MainViewState,
        effect: MainEffect.ProcessedOpenArrival
    ): ReduceResult<MainViewState, MainSideEffect> {
        val newState = state.copy(loading = false)
        // exceededParcelLimit is checked before paymentRequired, so when both are true only the
        // parcel-limit message is shown.
        return if (!effect.exceededParcelLimit && !effect.paymentRequired) {
            // A non-null tenantId wins: the mode slot then gets an empty string and any mode is
            // ignored. Otherwise tenantId is passed as empty, and the mode value is null when no
            // mode was given.
            val directions = if (effect.tenantId != null) ArrivalTabFragmentDirections.actionArrivalToHandoff(effect.tenantId, "") else ArrivalTabFragmentDirections.actionArrivalToHandoff("", effect.mode?.value)

            reduceEffect(newState, MainSideEffect.Navigate(NavigationEffect.Direction(directions)))
        } else if (effect.exceededParcelLimit) {
            // The message text is resolved through the injected context at reduce time, so the
            // side effect carries a finished string.
            reduceEffect(newState, MainSideEffect.ErrorNotification(context.getString(R.string.billing_exceeded_parcel_limit)))
        } else {
            reduceEffect(newState, MainSideEffect.ErrorNotification(context.getString(R.string.billing_payment_required)))
        }
    }

    private fun onOpenOutbound(
        state: MainViewState,
        effect: MainEffect.ProcessedOpenOutbound
    ): ReduceResult<MainViewState, MainSideEffect> {
        val newState = state.copy(loading = false)
        // Uses the same billing precedence as onOpenArrival, but success emits OpenOutbound
        // instead of a navigation direction.
        return if (!effect.exceededParcelLimit && !effect.paymentRequired) {
            reduceEffect(newState, MainSideEffect.OpenOutbound)
        } else if (effect.exceededParcelLimit) {
            reduceEffect(newState, MainSideEffect.ErrorNotification(context.getString(R.string.billing_exceeded_parcel_limit)))
        } else {
            reduceEffect(newState, MainSideEffect.ErrorNotification(context.getString(R.string.billing_payment_required)))
        }
    }

    /**
     * Navigates by a fixed action id with no arguments.
     */
    private fun onOpenManageRecipients(state: MainViewState): ReduceResult<MainViewState, MainSideEffect> {
        return reduceEffect(
            state.copy(
                loading = false
            ),
            MainSideEffect.Navigate(
                NavigationEffect.Action(
                    R.id.action_main_to_manage_recipients
                )
            )
        )
    }

    /**
     * Passes default HistoryNavigationParams under the "params" bundle key, the same key and
     * action the other three history shortcuts use.
     */
    private fun onOpenParcelsHistory(state: MainViewState): ReduceResult<MainViewState, MainSideEffect> {
        return reduceEffect(
            state.copy(
                loading = false
            ),
            MainSideEffect.Navigate(
                NavigationEffect.Action(
                    R.id.action_main_to_history,
                    bundleOf(
                        "params" to HistoryNavigationParams()
                    )
                )
            )
        )
    }

    /**
     * Differs from the plain history shortcut only by setting pendingTab to true.
     */
    private fun onOpenPendingParcelsHistory(state: MainViewState): ReduceResult<MainViewState, MainSideEffect> {
        return reduceEffect(
            state.copy(
                loading = false
            ),
            MainSideEffect.Navigate(
                NavigationEffect.Action(
                    R.id.action_main_to_history,
                    bundleOf(
                        "params" to HistoryNavigationParams(
                            pendingTab = true
                        )
                    )
                )
            )
        )
    }

    /**
     * Switches off the expected, collected and picked-up filters and leaves every other field of
     * HistoryNavigationParams at its default.
     */
    private fun onOpenParcelsHeld(state: MainViewState): ReduceResult<MainViewState, MainSideEffect> {
        return reduceEffect(
            state.copy(
                loading = false
            ),
            MainSideEffect.Navigate(
                NavigationEffect.Action(
                    R.id.action_main_to_history,
                    bundleOf(
                        "params" to HistoryNavigationParams(
                            filterExpected = false,
                            filterCollected = false,
                            filterPickedUp = false
                        )
                    )
                )
            )
        )
    }

    /**
     * Mirrors onOpenParcelsHeld, but switches off filterHeld instead of filterExpected.
     */
    private fun onOpenParcelsExcepted(state: MainViewState): ReduceResult<MainViewState, MainSideEffect> {
        return reduceEffect(
            state.copy(
                loading = false
            ),
            MainSideEffect.Navigate(
                NavigationEffect.Action(
                    R.id.action_main_to_history,
                    bundleOf(
                        "params" to HistoryNavigationParams(
                            filterHeld = false,
                            filterCollected = false,
                            filterPickedUp = false
                        )
                    )
                )
            )
        )
    }
}
