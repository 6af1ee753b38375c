/*
 * Holds whether the edit menu item is visible, hidden by default.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

data class ManageTenantMenuState(
    var editVis: Boolean = false
)
