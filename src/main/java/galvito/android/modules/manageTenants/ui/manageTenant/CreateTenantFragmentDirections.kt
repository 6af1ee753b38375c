/*
 * Gives the navigation action from the tenant creation screen to the tenant display screen as
 * NavDirections with no arguments; the private constructor leaves only the companion.
 */
package galvito.android.modules.manageTenants.ui.manageTenant

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class CreateTenantFragmentDirections private constructor() {
  companion object {
    fun actionCreateTenantFragmentToDisplayTenantFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createTenantFragment_to_displayTenantFragment)
  }
}
