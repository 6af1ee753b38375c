/*
 * Exposes navigation actions from the container screen by delegating to NavGraphMainDirections,
 * which point at main-graph destinations; displayBottomNav defaults to false.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections

class ManageRecipientContainerFragmentDirections private constructor() {
  companion object {
    fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()
  }
}
