/*
 * User actions on the switch-user screen: load the user list, choose an account by email, submit a
 * password, or cancel.
 */
package galvito.android.modules.main.intents.switchUsers

import com.galvito.mvi.base.Intent

sealed class SwitchUserIntent : Intent {
    object FetchUsers : SwitchUserIntent()
    data class RequestAuthentication(val email: String) : SwitchUserIntent()
    data class Authenticate(val password: String) : SwitchUserIntent()
    object Cancel : SwitchUserIntent()
}
