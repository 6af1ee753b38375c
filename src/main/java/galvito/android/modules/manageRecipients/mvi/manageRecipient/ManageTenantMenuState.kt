/*
 * Wraps a single mutable editVis flag, false by default.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient

data class ManageTenantMenuState(var editVis: Boolean = false)
