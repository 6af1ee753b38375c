/*
 * Sealed set of user-management intents, so a `when` over them can cover every case exhaustively;
 * the object cases carry no payload.
 */
package galvito.android.modules.manageUsers.mvi

import com.galvito.mvi.base.Intent
import galvito.android.domain.model.users.UserModel

sealed class ManageUsersIntent: Intent{
    object Setup: ManageUsersIntent()
    object NavigateCreateUser: ManageUsersIntent()
    object DeleteUsersRequest: ManageUsersIntent()
    /**
     * Selection cases carry only a user ID string, while the update and create cases below carry a
     * whole UserModel.
     */
    data class SelectUser(val userID: String): ManageUsersIntent()
    data class SelectLongUser(val userID: String): ManageUsersIntent()
    object DeleteUsers: ManageUsersIntent()

    object EditUser: ManageUsersIntent()
    data class UpdateUser(val user: UserModel): ManageUsersIntent()
    data class CreateUser(val user: UserModel): ManageUsersIntent()
}
