/*
 * Defines, as one sealed hierarchy, each request the account-management flow can issue: loading
 * and editing the account, asking for developments or a site change, switching the displayed view
 * or development, changing the password and logging out.
 */
package galvito.android.modules.account.mvi

import galvito.android.modules.account.ui.AccountViewDisplayed

sealed class ManageAccountIntent {
    data object GetAccount : ManageAccountIntent()
    data class UpdateAccount(
        val firstName: String, val lastName: String
    ) : ManageAccountIntent()

    data object RequestDevelopments : ManageAccountIntent()
    data object RequestSiteChange : ManageAccountIntent()
    /**
     * Carries the AccountViewDisplayed value that names which view to show.
     */
    data class ChangeScreen(val screen: AccountViewDisplayed) : ManageAccountIntent()
    data class ChangeDevelopment(val developmentId: Int) : ManageAccountIntent()
    data class UpdatePassword(
        val currentPassword: String, val newPassword: String
    ) : ManageAccountIntent()

    data object Logout : ManageAccountIntent()
}
