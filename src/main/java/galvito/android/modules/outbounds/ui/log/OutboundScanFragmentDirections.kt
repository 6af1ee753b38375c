/*
 * Provides the one argument-free action from the scan screen to details. The private constructor
 * leaves the companion factory as the only way in.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

@Suppress("unused")
class OutboundScanFragmentDirections private constructor() {
    companion object {
        fun actionScanToDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_scan_to_details)
    }
}
