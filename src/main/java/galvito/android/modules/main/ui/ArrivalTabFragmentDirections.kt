/*
 * Builds the NavDirections that lead out of the arrival tab. A private data class packs recipient
 * and mode into a Bundle for action_arrival_to_handoff, and two factories forward to
 * NavGraphMainDirections for graph-level actions.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

class ArrivalTabFragmentDirections private constructor() {
  private data class ActionArrivalToHandoff(
    val recipient: String? = "",
    val mode: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_arrival_to_handoff

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("recipient", this.recipient)
        result.putString("mode", this.mode)
        return result
      }
  }

  companion object {
    fun actionArrivalToHandoff(recipient: String? = "", mode: String? = ""): NavDirections =
        ActionArrivalToHandoff(recipient, mode)

    /**
     * The default here is false, while the tab args default to true when their key is missing.
     */
    fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()
  }
}
