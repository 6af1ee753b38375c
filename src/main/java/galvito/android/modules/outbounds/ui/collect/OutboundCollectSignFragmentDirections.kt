/*
 * Builds argument-free navigation directions for the action that leads from signing to courier
 * selection.
 */
package galvito.android.modules.outbounds.ui.collect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class OutboundCollectSignFragmentDirections private constructor() {
  companion object {
    fun actionSignToSelectCourier(): NavDirections =
        ActionOnlyNavDirections(R.id.action_Sign_to_SelectCourier)
  }
}
