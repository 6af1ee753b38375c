/*
 * Holds a recipient's entered details and whether email and SMS delivery are enabled.
 */
package galvito.android.modules.manageRecipients.ui.form

data class ManageRecipientForm(
    val firstName: String,
    val lastName: String,
    val alias: String? = null,
    val email: String,
    val mobile: String? = null,
    val location: String,
    val enableEmail: Boolean,
    val enableSms: Boolean
)
