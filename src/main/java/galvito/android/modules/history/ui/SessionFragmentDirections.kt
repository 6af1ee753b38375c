/*
 * Gives the argument-free navigation action from the session screen to the capture destination.
 */
package galvito.android.modules.history.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class SessionFragmentDirections private constructor() {
    companion object {
        fun actionSessionToCapture(): NavDirections = ActionOnlyNavDirections(R.id.action_session_to_capture)
    }
}
