/*
 * Supplies an argument-free navigation action from the courier create screen to the manage
 * destination; the class itself cannot be instantiated.
 */
package galvito.android.modules.outbounds.ui.couriers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundCourierCreateFragmentDirections private constructor() {
  companion object {
    fun actionCreateToManage(): NavDirections = ActionOnlyNavDirections(R.id.action_create_to_manage)
  }
}
