/*
 * Wraps the single reset-to-sent action id in a NavDirections with no arguments, for use with
 * NavController.navigate.
 */
package galvito.android.modules.onboarding.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class ResetPasswordFragmentDirections private constructor() {
    companion object {
        fun actionResetToSent(): NavDirections = ActionOnlyNavDirections(R.id.action_reset_to_sent)
    }
}
