/*
 * Turns each settings effect into the next view state, sometimes paired with a one-off side effect
 * for the screen to consume. The loading flag is set only by Loading and cleared by
 * ForceResyncCompleted or either error. Error branches resolve their localized message from the
 * injected Context before emitting it.
 */
package galvito.android.modules.main.intents.settings

import android.content.Context
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.mvi.base.reduceResult
import galvito.android.R
import galvito.android.data.repositories.TokenType
import javax.inject.Inject

class SettingsReducer @Inject constructor(private val context: Context) :
    Reducer<SettingsViewState, SettingsEffect, SettingsSideEffect>() {

    override suspend fun reduce(
        state: SettingsViewState,
        effect: SettingsEffect
    ): ReduceResult<SettingsViewState, SettingsSideEffect> {
        // The when covers the sealed effect type exhaustively, so each new SettingsEffect subclass
        // needs a branch here before this compiles.
        return when (effect) {
            is SettingsEffect.Initialised -> onInitialised(state, effect)
            SettingsEffect.DisplayZendeskChat -> onDisplayZendeskChat(state)
            SettingsEffect.DisplayZendeskKnowledgeBase -> onDisplayZendeskKnowledgeBase(state)
            is SettingsEffect.LogoutDeviceSyncStatus -> onLogoutDeviceSyncStatus(state, effect)
            SettingsEffect.ForceResyncCompleted -> reduceResult(state.copy(loading = false))
            SettingsEffect.Loading -> reduceResult(state.copy(loading = true))
            // Both error cases clear loading so a failure does not leave the spinner showing, and
            // they differ only in which string resource is sent.
            SettingsEffect.NetworkError -> {
                val message = context.resources.getString(R.string.generic_network)
                reduceResult(SettingsSideEffect.ErrorNotification(message), state.copy(loading = false))
            }
            SettingsEffect.Error -> {
                val message = context.resources.getString(R.string.generic_error)
                reduceResult(SettingsSideEffect.ErrorNotification(message), state.copy(loading = false))
            }
            // The state is returned unchanged and no side effect is emitted.
            SettingsEffect.Nothing -> reduceResult(state)
        }
    }

    private fun onInitialised(
        state: SettingsViewState, effect: SettingsEffect.Initialised
    ): ReduceResult<SettingsViewState, SettingsSideEffect> {
        val userType = effect.accessLevel.type
        // switchUserEnabled is true only when the token type equals TokenType.GALVITO.value. Any
        // other token type disables switching, even though the state defaults to enabled.
        return reduceResult(
            state.copy(
                switchUserEnabled = effect.tokenType == TokenType.GALVITO.value,
                userAccess = userType
            )
        )
    }

    /**
     * The state is unchanged; opening the chat is left to whoever handles the side effect.
     */
    private fun onDisplayZendeskChat(
        state: SettingsViewState
    ): ReduceResult<SettingsViewState, SettingsSideEffect> {
        return reduceResult(SettingsSideEffect.DisplayZendeskChat, state)
    }

    private fun onDisplayZendeskKnowledgeBase(
        state: SettingsViewState
    ): ReduceResult<SettingsViewState, SettingsSideEffect> {
        return reduceResult(SettingsSideEffect.DisplayZendeskKnowledgeBase, state)
    }

    /**
     * The sync status passes straight through as a SyncResult side effect, and the state is not
     * changed.
     */
    private fun onLogoutDeviceSyncStatus(
        state: SettingsViewState, effect: SettingsEffect.LogoutDeviceSyncStatus
    ): ReduceResult<SettingsViewState, SettingsSideEffect> {
        return reduceResult(SettingsSideEffect.SyncResult(effect.status), state)
    }

}
