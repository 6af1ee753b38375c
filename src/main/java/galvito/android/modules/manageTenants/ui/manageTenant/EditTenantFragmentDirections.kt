/*
 * Gives the navigation action from the tenant edit screen back to the display screen as
 * NavDirections with no arguments; the private constructor prevents instances.
 */
package galvito.android.modules.manageTenants.ui.manageTenant

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class EditTenantFragmentDirections private constructor() {
  companion object {
    fun actionEditTenantFragmentToDisplayTenantFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editTenantFragment_to_displayTenantFragment)
  }
}
