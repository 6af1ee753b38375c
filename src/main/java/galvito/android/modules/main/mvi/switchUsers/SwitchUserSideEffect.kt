/*
 * One-off events for the user-switching screen, each subclass carrying a navigation target, an
 * error message, or nothing.
 */
package galvito.android.modules.main.mvi.switchUsers

import androidx.navigation.NavDirections

import com.galvito.mvi.base.SideEffect

sealed class SwitchUserSideEffect : SideEffect{
    data class Navigation(val directions: NavDirections) : SwitchUserSideEffect()
    data class ErrorNotification(val message: String) : SwitchUserSideEffect()
    data class AuthenticationErrorNotification(val message: String) : SwitchUserSideEffect()
    /**
     * It has no payload, so one shared instance is emitted each time.
     */
    data object DisplayAuthentication : SwitchUserSideEffect()
}
