/*
 * Gives the argument-free navigation action from courier selection to parcel selection, reachable
 * only through the companion object.
 */
package galvito.android.modules.outbounds.ui.collect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class OutboundCollectSelectCourierFragmentDirections private constructor() {
  companion object {
    fun actionSelectCourierToSelectParcels(): NavDirections =
        ActionOnlyNavDirections(R.id.action_select_courier_to_select_parcels)
  }
}
