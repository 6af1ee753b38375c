/*
 * Exposes the navigation actions for the outbound screen by forwarding each call to the matching
 * NavGraphMainDirections action; the private constructor leaves only the companion functions.
 */
package galvito.android.modules.outbounds.ui

import androidx.navigation.NavDirections

import galvito.android.NavGraphMainDirections

class OutboundFragmentDirections private constructor() {
  companion object {
    fun actionMainToManageRecipients(
        displayBottomNav: Boolean = false
    ): NavDirections = NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()
  }
}
