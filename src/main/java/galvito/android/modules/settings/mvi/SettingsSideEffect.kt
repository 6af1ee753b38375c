/*
 * Lists the one-off outputs the settings reducer can emit beside a state: sync result, two
 * Intercom displays, navigation, and error or plain notifications.
 */
package galvito.android.modules.settings.mvi

import androidx.navigation.NavDirections

import com.galvito.mvi.base.SideEffect

import galvito.android.modules.main.model.DeviceSyncStatus

sealed class SettingsSideEffect : SideEffect {
    data class SyncResult(val status: DeviceSyncStatus) : SettingsSideEffect()
    data object DisplayIntercomChat : SettingsSideEffect()
    data object DisplayIntercomKnowledgeBase : SettingsSideEffect()
    data class Navigation(val directions: NavDirections) : SettingsSideEffect()
    /**
     * Carries already-resolved text, so consumers need no resources.
     */
    data class ErrorNotification(val message: String) : SettingsSideEffect()
    data class Notification(val message: String) : SettingsSideEffect()
}
