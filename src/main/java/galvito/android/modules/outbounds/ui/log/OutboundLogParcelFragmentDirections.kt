/*
 * Supplies argument-free navigation directions from the parcel details screen back to the overview
 * or on to the barcode screen, each wrapping one action ID.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundLogParcelFragmentDirections private constructor() {
  companion object {
    fun actionDetailsToOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_details_to_overview)

    fun actionDetailsToBarcode(): NavDirections = ActionOnlyNavDirections(R.id.action_details_to_barcode)
  }
}
