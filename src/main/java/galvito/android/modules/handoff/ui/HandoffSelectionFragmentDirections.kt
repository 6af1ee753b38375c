/*
 * Builds navigation directions for this screen: a parameterless action to scan, and a move to
 * details that delegates to the handoff graph's global directions with the parcel parameters.
 */
package galvito.android.modules.handoff.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.NavGraphHandoffDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams

class HandoffSelectionFragmentDirections private constructor() {
  companion object {
    fun actionSelectionToScan(): NavDirections = ActionOnlyNavDirections(R.id.action_selection_to_scan)

    fun actionToDetails(data: ParcelDetailsNavigationParams): NavDirections = NavGraphHandoffDirections.actionToDetails(data)
  }
}
