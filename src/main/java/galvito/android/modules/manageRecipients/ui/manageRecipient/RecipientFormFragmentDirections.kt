/*
 * Exposes the two navigation actions leading out of the recipient form, each as an argument-free
 * NavDirections built from a generated action id.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

/**
 * Private constructor, so it is used only through the companion's factories.
 */
class RecipientFormFragmentDirections private constructor() {
    companion object {
        fun actionRecipientFormToRecipientDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_recipientForm_to_recipientDetails)

        fun actionRecipientFormToAdditionalEmailBottomSheet(): NavDirections = ActionOnlyNavDirections(R.id.action_recipientForm_to_additional_email_bottom_sheet)
    }
}
