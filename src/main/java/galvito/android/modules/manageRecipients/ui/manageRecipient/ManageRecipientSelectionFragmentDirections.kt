/*
 * Provides the only navigation action from the recipient-type selection screen to the recipient
 * form, as an ActionOnlyNavDirections that carries no arguments.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class ManageRecipientSelectionFragmentDirections private constructor() {
  companion object {
    fun actionRecipientTypeSelectionToRecipientForm(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipientTypeSelection_to_recipientForm)
  }
}
