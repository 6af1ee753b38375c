/*
 * Builds the overview screen's navigation requests. The request to sign carries displayAppBar,
 * true by default, in a new Bundle on each read of arguments. The request to the modal carries no
 * arguments, so ActionOnlyNavDirections holds only the action id.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class CollectOverviewFragmentDirections private constructor() {
  public companion object {
    public fun actionOverviewToSign(displayAppBar: Boolean = true): NavDirections =
        ActionOverviewToSign(displayAppBar)

    public fun actionOverviewToModal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overview_to_modal)
  }

  private data class ActionOverviewToSign(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_overview_to_sign

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }
}
