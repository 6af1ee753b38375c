/*
 * Lists the actions the manage-account screen can request, each carrying only the input it needs;
 * being sealed, a when over them can cover every case without an else.
 */
package galvito.android.modules.account.intents

import galvito.android.modules.account.ui.AccountViewDisplayed

/**
 * The intents able to be actioned by the manage account screen.
 */
sealed class ManageAccountIntent {
    object GetAccount : ManageAccountIntent()
    /**
     * The email and both names travel together, so one update sends all three fields.
     */
    data class UpdateAccount(val email: String, val firstName: String, val lastName: String) : ManageAccountIntent()
    data class ChangeScreen(val screen: AccountViewDisplayed) : ManageAccountIntent()
    data class UpdatePassword(val currentPassword: String, val newPassword: String) : ManageAccountIntent()
    data class ChangeDevelopment(val developmentId: Int) : ManageAccountIntent()
    object RequestDevelopments : ManageAccountIntent()
    object Logout : ManageAccountIntent()
}
