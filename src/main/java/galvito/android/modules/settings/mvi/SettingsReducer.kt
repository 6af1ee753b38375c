/*
 * Turns each settings effect and the current state into a new state, plus at most one side effect,
 * using the base class helpers `reduce` (state only) and `reduceEffect` (state with side effect).
 * Permission flags arrive once through `Initialised`. The detection pair is replaced whole by the
 * load and update effects. Both error effects resolve a message through the injected `Context` and
 * clear `loading`. The Intercom and sync-status effects leave state unchanged and only pass a side
 * effect to the view.
 */
package galvito.android.modules.settings.mvi

import android.content.Context

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer

import galvito.android.R

import javax.inject.Inject

class SettingsReducer @Inject constructor(
    private val context: Context,
) : Reducer<SettingsState, SettingsEffect, SettingsSideEffect>() {

    override suspend fun reduce(
        state: SettingsState,
        effect: SettingsEffect,
    ): ReduceResult<SettingsState, SettingsSideEffect> = when (effect) {
        is SettingsEffect.Initialised -> onInitialised(state, effect)
        // These branches and the sync-status branch keep `state` as is, so they never touch
        // `loading`.
        SettingsEffect.DisplayIntercomChat -> onDisplayIntercomChat(state)
        SettingsEffect.DisplayIntercomKnowledgeBase -> onDisplayIntercomKnowledgeBase(state)
        is SettingsEffect.LogoutDeviceSyncStatus -> onLogoutDeviceSyncStatus(state, effect)
        is SettingsEffect.LoadedIdentifierManagement -> onLoadedIdentifierManagement(state, effect)
        is SettingsEffect.DetectionManagementUpdated -> onIdentifierManagementUpdated(state, effect)
        // Only clears the spinner; unlike a detection update, no confirmation message is emitted.
        SettingsEffect.ForceResyncCompleted -> reduce(state.copy(loading = false))
        is SettingsEffect.Loading -> reduce(state.copy(loading = effect.loading))
        // Both error branches reset `loading`, so a failed request cannot leave the spinner shown.
        // The text is read from resources at reduce time, so it follows the device locale.
        SettingsEffect.NetworkError -> reduceEffect(
            sideEffect = SettingsSideEffect.ErrorNotification(context.resources.getString(R.string.generic_network)),
            state = state.copy(loading = false),
        )

        SettingsEffect.Error -> reduceEffect(
            sideEffect = SettingsSideEffect.ErrorNotification(context.resources.getString(R.string.generic_error)),
            state = state.copy(loading = false),
        )

        // `copy()` with no arguments gives a state equal to the old one.
        SettingsEffect.Nothing -> reduce(state.copy())
    }

    /**
     * Replaces only the three permission flags; `parcelDetection` and `loading` keep their values.
     */
    private fun onInitialised(
        state: SettingsState,
        effect: SettingsEffect.Initialised,
    ): ReduceResult<SettingsState, SettingsSideEffect> = reduce(
        state.copy(
            switchUserEnabled = effect.canSwitchUsers,
            canEditIdentifierConfiguration = effect.canEditDuplicationConfiguration,
            canEditFeatureFlags = effect.canEditFeatureFlags,
        )
    )

    private fun onDisplayIntercomChat(
        state: SettingsState,
    ): ReduceResult<SettingsState, SettingsSideEffect> = reduceEffect(
        sideEffect = SettingsSideEffect.DisplayIntercomChat,
        state = state
    )

    private fun onDisplayIntercomKnowledgeBase(
        state: SettingsState,
    ): ReduceResult<SettingsState, SettingsSideEffect> = reduceEffect(
        sideEffect = SettingsSideEffect.DisplayIntercomKnowledgeBase,
        state = state
    )

    private fun onLogoutDeviceSyncStatus(
        state: SettingsState,
        effect: SettingsEffect.LogoutDeviceSyncStatus,
    ): ReduceResult<SettingsState, SettingsSideEffect> = reduceEffect(
        sideEffect = SettingsSideEffect.SyncResult(effect.status),
        state = state
    )
    
    /**
     * Arguments are positional: enabled first, recipient-scoped second, so swapping them would
     * silently exchange the two settings.
     */
    private fun onLoadedIdentifierManagement(
        state: SettingsState,
        effect: SettingsEffect.LoadedIdentifierManagement,
    ): ReduceResult<SettingsState, SettingsSideEffect> = reduce(
        state.copy(
            parcelDetection = ParcelDetectionManagementState(
                effect.isDuplicationEnabled,
                effect.isDuplicationRecipientScoped,
            ),
            loading = false,
        )
    )

    /**
     * Same state result as a load, plus a confirmation notification.
     */
    private fun onIdentifierManagementUpdated(
        state: SettingsState,
        effect: SettingsEffect.DetectionManagementUpdated,
    ): ReduceResult<SettingsState, SettingsSideEffect> = reduceEffect(
        state.copy(
            parcelDetection = ParcelDetectionManagementState(
                effect.isDuplicationEnabled,
                effect.isDuplicationRecipientScoped,
            ),
            loading = false,
        ),
        SettingsSideEffect.Notification(context.resources.getString(R.string.generic_notification_confirmation_updated)),
    )
}
