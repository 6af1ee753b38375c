/*
 * Gives the navigation action from the tenant display screen to the tenant edit screen as
 * NavDirections with no arguments; the private constructor prevents instances.
 */
package galvito.android.modules.manageTenants.ui.manageTenant

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class DisplayTenantFragmentDirections private constructor() {
  companion object {
    fun actionDisplayTenantFragmentToEditTenantFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_displayTenantFragment_to_editTenantFragment)
  }
}
