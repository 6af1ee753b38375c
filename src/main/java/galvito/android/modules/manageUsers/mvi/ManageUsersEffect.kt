/*
 * Defines the effects of the manage-users flow: setup with an access level and a development id,
 * single and long selection of a user, navigation to edit or create, and the outcome of deletion,
 * update and creation. Data classes carry a payload, and objects are singletons that signal an
 * event alone.
 */
package galvito.android.modules.manageUsers.mvi

import com.galvito.mvi.base.Effect
import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.domain.model.users.UserModel

sealed class ManageUsersEffect: Effect {

    data class Setup(
        val access: UserAccessLevelModel,
        val developmentId: Int,
    ): ManageUsersEffect()

    data class UserSelected(val user: UserModel): ManageUsersEffect()
    data class UserLongSelected(val user: UserModel): ManageUsersEffect()

    object NavigateEditUser: ManageUsersEffect()
    object NavigateCreateUser: ManageUsersEffect()

    object UsersDeleteRequested: ManageUsersEffect()
    object UsersDeleted: ManageUsersEffect()

    /**
     * The enum tells a permission failure apart from an unknown one.
     */
    data class UserDeleteFailed(val type: DeleteUserFailure): ManageUsersEffect()

    data class UserUpdated(val user: UserModel): ManageUsersEffect()

    object UserUpdateFailed: ManageUsersEffect()

    data class UserCreated(val user: UserModel): ManageUsersEffect()

    object UserCreateFailed: ManageUsersEffect()

}
