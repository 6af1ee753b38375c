/*
 * Exposes the action from the reset-sent screen to authentication as a NavDirections with no
 * arguments. The fragment itself navigates with the raw action id instead.
 */
package galvito.android.modules.onboarding.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class ResetPasswordSentFragmentDirections private constructor() {
    companion object {
        fun actionResetSentToAuthentication(): NavDirections =
                ActionOnlyNavDirections(R.id.action_reset_sent_to_authentication)
    }
}
