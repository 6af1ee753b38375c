/*
 * Supplies the navigation action from the courier manage screen to the create screen, built
 * without arguments.
 */
package galvito.android.modules.outbounds.ui.couriers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundCourierManageFragmentDirections private constructor() {
  companion object {
    fun actionManageToCreate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manage_to_create)
  }
}
