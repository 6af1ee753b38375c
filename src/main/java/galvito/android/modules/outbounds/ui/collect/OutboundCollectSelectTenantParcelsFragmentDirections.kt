/*
 * Builds argument-free navigation directions for the action that leads from tenant parcel
 * selection to the signing screen.
 */
package galvito.android.modules.outbounds.ui.collect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class OutboundCollectSelectTenantParcelsFragmentDirections private constructor() {
  companion object {
    fun actionSelectParcelsToSign(): NavDirections =
        ActionOnlyNavDirections(R.id.action_select_parcels_to_sign)
  }
}
