/*
 * Builds the NavDirections for the three navigation actions that leave the scan screen, each
 * pairing an action id with a Bundle that holds displayAppBar under the key "displayAppBar". The
 * private data classes can be created only through the companion factories. The selection action
 * defaults the flag to false, while the sign and overview actions default it to true. Each
 * arguments getter builds a new Bundle on every read.
 */
package galvito.android.modules.collection.batch.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

/**
 * The private constructor stops instances from being made, so the companion functions are the only
 * entry point.
 */
class CollectBatchScanFragmentDirections private constructor() {
  private data class ActionScanToSelection(
    val displayAppBar: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scan_to_selection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionScanToSign(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scan_to_sign

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionScanToOverview(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scan_to_overview

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  companion object {
    public fun actionScanToSelection(displayAppBar: Boolean = false): NavDirections =
        ActionScanToSelection(displayAppBar)

    public fun actionScanToSign(displayAppBar: Boolean = true): NavDirections =
        ActionScanToSign(displayAppBar)

    public fun actionScanToOverview(displayAppBar: Boolean = true): NavDirections =
        ActionScanToOverview(displayAppBar)
  }
}
