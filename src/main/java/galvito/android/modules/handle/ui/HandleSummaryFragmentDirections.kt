/*
 * Builds the navigation requests the summary screen can issue: one action with no arguments, and
 * one toward signing whose argument Bundle carries displayAppBar, which defaults to true.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

public class HandleSummaryFragmentDirections private constructor() {
  public companion object {
    public fun actionSummaryToModal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summary_to_modal)

    public fun actionSummaryToSign(displayAppBar: Boolean = true): NavDirections =
        ActionSummaryToSign(displayAppBar)
  }

  private data class ActionSummaryToSign(
    public val displayAppBar: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_summary_to_sign

    /**
     * Each read builds a new Bundle, so editing a returned Bundle does not change later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }
}
