/*
 * Supplies the two navigation actions that leave the login screen. Each one is a NavDirections
 * that wraps only an action id and passes no arguments.
 */
package galvito.android.modules.onboarding.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginToMain(): NavDirections =
                ActionOnlyNavDirections(R.id.action_login_to_main)

        fun actionLoginToAuthentication(): NavDirections =
                ActionOnlyNavDirections(R.id.action_login_to_authentication)
    }
}
