/*
 * Builds the navigation from the destination screen to the overview screen as a NavDirections that
 * holds one action ID and no arguments.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundLogDestinationFragmentDirections private constructor() {
  companion object {
    fun actionDestinationToOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_destination_to_overview)
  }
}
