/*
 * Holds the user-management screen's state as one immutable data class implementing State; every
 * field has a default, so the no-argument constructor gives the starting state.
 */
package galvito.android.modules.manageUsers.mvi

import com.galvito.mvi.base.State
import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.domain.model.users.UserModel
import galvito.android.domain.model.users.UserTypeModel

/**
 * The defaults mean no user is loaded, no users are selected, edit mode is CREATE, access level is
 * BASIC, and the FAB and users list are hidden.
 */
data class ManageUsersState(
    val menuState: ManageUsersMenuState = ManageUsersMenuState(),
    val selectedUsers: List<String> = emptyList(),
    val developmentId: Int = 0,
    val user: UserModel? = null,
    val editMode: EditMode = EditMode.CREATE,
    val userAccess: UserAccessLevelModel = UserAccessLevelModel("",UserTypeModel.BASIC),
    val isFabVisible: Boolean = false,
    val isUsersListVisible: Boolean = false,
    val loading: Boolean = false,
) : State
