/*
 * Wraps the action from selectTenantTypeFragment to createTenantFragment as argument-free
 * NavDirections, reachable only through the companion because the constructor is private.
 */
package galvito.android.modules.manageTenants.ui.manageTenant

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

public class ManageTenantSelectionFragmentDirections private constructor() {
  public companion object {
    public fun actionSelectTenantTypeFragmentToCreateTenantFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectTenantTypeFragment_to_createTenantFragment)
  }
}
