/*
 * Supplies the argument-free action leading from the offline history screen to the session
 * destination.
 */
package galvito.android.modules.history.ui.offline

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OfflineHistoryFragmentDirections private constructor() {
  companion object {
    fun actionHistoryToSession(): NavDirections = ActionOnlyNavDirections(R.id.action_history_to_session)
  }
}
