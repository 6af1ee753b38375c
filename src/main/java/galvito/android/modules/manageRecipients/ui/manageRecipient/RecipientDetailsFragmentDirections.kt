/*
 * Builds the navigation action from the recipient details screen to the recipient form, which
 * carries no arguments.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class RecipientDetailsFragmentDirections private constructor() {
  companion object {
    fun actionRecipientDetailsToRecipientForm(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipientDetails_to_recipientForm)
  }
}
