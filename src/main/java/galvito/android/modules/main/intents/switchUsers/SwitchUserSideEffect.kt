/*
 * One-off outputs that SwitchUserReducer returns beside the new state: show authentication,
 * navigate, or display a credentials or general error message.
 */
package galvito.android.modules.main.intents.switchUsers

import androidx.navigation.NavDirections
import com.galvito.mvi.base.SideEffect

sealed class SwitchUserSideEffect : SideEffect {
    object DisplayAuthentication : SwitchUserSideEffect()
    data class Navigation(
        val directions: NavDirections
    ) : SwitchUserSideEffect()
    data class AuthenticationErrorNotification(val message: String): SwitchUserSideEffect()
    data class ErrorNotification(val message: String): SwitchUserSideEffect()
}
