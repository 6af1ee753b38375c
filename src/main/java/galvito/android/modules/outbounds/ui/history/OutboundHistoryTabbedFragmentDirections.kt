/*
 * Wraps the navigation action action_History_to_HistoryDetails as a NavDirections object carrying
 * a batch id and a type. Callers reach it only through the companion factory, because the
 * constructor is private.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundHistoryTabbedFragmentDirections private constructor() {
  private data class ActionHistoryToHistoryDetails(
    val batchId: String = "",
    val type: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_History_to_HistoryDetails

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so both keys are always present and hold empty
        // strings when no values were given.
        val result = Bundle()
        result.putString("batchId", this.batchId)
        result.putString("type", this.type)
        return result
      }
  }

  companion object {
    public fun actionHistoryToHistoryDetails(batchId: String = "", type: String = ""):
        NavDirections = ActionHistoryToHistoryDetails(batchId, type)
  }
}
