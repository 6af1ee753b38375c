/*
 * One-off events for the screen to act on rather than keep in state. SettingsReducer emits every
 * one except Navigation. ErrorNotification carries an already localized message.
 */
package galvito.android.modules.main.intents.settings

import androidx.navigation.NavDirections
import com.galvito.mvi.base.SideEffect
import galvito.android.modules.main.models.DeviceSyncStatus

sealed class SettingsSideEffect : SideEffect {

    object DisplayZendeskChat : SettingsSideEffect()
    object DisplayZendeskKnowledgeBase : SettingsSideEffect()
    data class SyncResult(val status : DeviceSyncStatus) : SettingsSideEffect()
    data class Navigation(val directions: NavDirections) : SettingsSideEffect()
    data class ErrorNotification(val message: String) : SettingsSideEffect()
}
