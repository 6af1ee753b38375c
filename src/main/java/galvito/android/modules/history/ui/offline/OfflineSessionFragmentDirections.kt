/*
 * Provides the navigation action from the offline session screen to the capture destination, with
 * no arguments.
 */
package galvito.android.modules.history.ui.offline

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OfflineSessionFragmentDirections private constructor() {
  companion object {
    fun actionSessionToCapture(): NavDirections = ActionOnlyNavDirections(R.id.action_session_to_capture)
  }
}
