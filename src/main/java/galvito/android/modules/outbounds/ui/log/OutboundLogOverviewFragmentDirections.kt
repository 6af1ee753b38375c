/*
 * Builds argument-free navigation directions for the overview screen's four outgoing actions:
 * destination selection, scanning, tenant selection and exit. Each factory wraps one action ID in
 * ActionOnlyNavDirections, and the private constructor leaves only the companion functions usable.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundLogOverviewFragmentDirections private constructor() {
  companion object {
    fun actionOverviewToDestination(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overview_to_destination)

    fun actionOverviewToScan(): NavDirections = ActionOnlyNavDirections(R.id.action_overview_to_scan)

    fun actionOverviewToSelectTenant(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overview_to_select_tenant)

    fun actionOverviewToExit(): NavDirections = ActionOnlyNavDirections(R.id.action_overview_to_exit)
  }
}
