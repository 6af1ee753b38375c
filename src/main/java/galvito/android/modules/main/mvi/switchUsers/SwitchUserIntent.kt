/*
 * Actions the switch-user screen can request: load users, pick a user by email, submit a password,
 * cancel.
 */
package galvito.android.modules.main.mvi.switchUsers

import com.galvito.mvi.base.Intent

sealed class SwitchUserIntent : Intent {
    object FetchUsers : SwitchUserIntent()
    data class RequestAuthentication(val email: String) : SwitchUserIntent()
    data class Authenticate(val password: String) : SwitchUserIntent()
    object Cancel : SwitchUserIntent()
}
