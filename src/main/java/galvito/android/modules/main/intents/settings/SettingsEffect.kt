/*
 * Effects that settings logic hands to SettingsReducer. Each subclass becomes either a view-state
 * change or a one-off side effect there, and Nothing leaves the state untouched.
 */
package galvito.android.modules.main.intents.settings

import com.galvito.mvi.base.Effect
import galvito.android.domain.models.users.UserAccessLevelModel
import galvito.android.modules.main.models.DeviceSyncStatus

sealed class SettingsEffect : Effect {
    /**
     * tokenType is a raw string. The reducer compares it with TokenType.GALVITO.value to decide
     * whether user switching is enabled.
     */
    data class Initialised(val accessLevel: UserAccessLevelModel, val tokenType: String) : SettingsEffect()

    object DisplayZendeskChat : SettingsEffect()
    object DisplayZendeskKnowledgeBase : SettingsEffect()
    data class LogoutDeviceSyncStatus(val status: DeviceSyncStatus) : SettingsEffect()
    object ForceResyncCompleted : SettingsEffect()
    object Loading : SettingsEffect()
    object NetworkError : SettingsEffect()
    object Error : SettingsEffect()
    object Nothing : SettingsEffect()
}
