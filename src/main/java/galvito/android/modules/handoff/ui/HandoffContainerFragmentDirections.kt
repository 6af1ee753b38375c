/*
 * Builds the navigation actions that leave the handoff container. Its own action goes to arrival
 * and carries a displayBottomNav flag; two more actions are passed through to the main graph's
 * directions.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

class HandoffContainerFragmentDirections private constructor() {
  private data class ActionHandoffToArrival(
    val displayBottomNav: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_handoff_to_arrival

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("displayBottomNav", this.displayBottomNav)
        return result
      }
  }

  companion object {
    fun actionHandoffToArrival(displayBottomNav: Boolean = true): NavDirections =
        ActionHandoffToArrival(displayBottomNav)

    /**
     * Unlike the arrival action, this one defaults displayBottomNav to false before passing it on
     * to the main graph.
     */
    fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()
  }
}
