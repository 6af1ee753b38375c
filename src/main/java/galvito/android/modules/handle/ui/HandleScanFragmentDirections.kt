/*
 * Builds navigation directions from the scan screen to either the selection or the summary
 * destination, each carrying a displayAppBar flag in its arguments Bundle; callers can only get
 * them through the companion factories, because the classes and the outer constructor are private.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class HandleScanFragmentDirections private constructor() {
    private data class ActionScanToSelection(
        val displayAppBar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_scan_to_selection

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built from the current flag on every read of arguments.
                val result = Bundle()
                result.putBoolean("displayAppBar", this.displayAppBar)
                return result
            }
    }

    private data class ActionScanToSummary(
        val displayAppBar: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_scan_to_summary

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("displayAppBar", this.displayAppBar)
                return result
            }
    }

    companion object {
        /**
         * The flag defaults to false here, while actionScanToSummary defaults it to true.
         */
        fun actionScanToSelection(displayAppBar: Boolean = false): NavDirections =
            ActionScanToSelection(displayAppBar)

        fun actionScanToSummary(displayAppBar: Boolean = true): NavDirections =
            ActionScanToSummary(displayAppBar)
    }
}
