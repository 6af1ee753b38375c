/*
 * Supplies argument-free NavDirections for the two actions that leave the result screen. The
 * private constructor leaves the companion factories as the only way to use it.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundLogResultFragmentDirections private constructor() {
  companion object {
    fun actionDetailsToOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_details_to_overview)

    fun actionDetailsToBarcode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_details_to_barcode)
  }
}
