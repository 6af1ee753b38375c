/*
 * Turns each user-management effect into a new ManageUsersState and, where needed, one side effect
 * such as a navigation or a message. reduce dispatches by effect type to a private handler, and
 * every handler builds its result with copy, so the incoming state is never changed in place.
 * Permission sets from Permissions, checked against the access type that Setup stores, decide
 * whether the FAB and list are visible, whether users can be selected or opened, and which error
 * is shown. Setup therefore needs to run before the selection effects for those checks to reflect
 * the real access. The menuState flags are switched per screen: display shows edit, edit shows
 * save, and creation shows create.
 */
package galvito.android.modules.manageUsers.mvi

import android.content.Context

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer

import galvito.android.R
import galvito.android.domain.permission.Permissions
import galvito.android.modules.manageUsers.ui.DisplayUserFragmentDirections
import galvito.android.modules.manageUsers.ui.EditUserFragmentDirections
import galvito.android.modules.manageUsers.ui.ManageUsersFragmentDirections

import javax.inject.Inject

/**
 * The context is used only to resolve string resources for the notification side effects.
 */
class ManageUsersReducer @Inject constructor(
    private val context: Context
) : Reducer<ManageUsersState, ManageUsersEffect, ManageUsersSideEffect>() {

    /**
     * Each effect maps to exactly one handler. Effects without data, such as NavigateCreateUser or
     * UsersDeleted, are handled from the state alone.
     */
    override suspend fun reduce(state: ManageUsersState, effect: ManageUsersEffect) = when (effect) {
        is ManageUsersEffect.Setup -> onSetup(
            state = state,
            effect = effect
        )
        is ManageUsersEffect.UserSelected -> onUserSelected(
            state = state,
            effect = effect
        )
        is ManageUsersEffect.UserLongSelected -> onUserLongSelected(
            state = state,
            effect = effect
        )
        is ManageUsersEffect.NavigateCreateUser -> onCreateUser(state = state)
        is ManageUsersEffect.UserCreated -> onUserCreated(
            state = state,
            effect = effect
        )
        is ManageUsersEffect.UserCreateFailed -> onUserCreateFailed(state = state)
        is ManageUsersEffect.NavigateEditUser -> onEditUser(state = state)
        is ManageUsersEffect.UserUpdated -> onUserUpdated(
            state = state,
            effect = effect
        )
        is ManageUsersEffect.UserUpdateFailed -> onUserUpdateFailed(state = state)
        is ManageUsersEffect.UsersDeleteRequested -> onUsersDeleteRequested(state = state)
        is ManageUsersEffect.UsersDeleted -> onUsersDeleted(state = state)
        is ManageUsersEffect.UserDeleteFailed -> onUserDeleteFailed(
            state = state,
            effect = effect
        )
    }

    private fun onSetup(state: ManageUsersState, effect: ManageUsersEffect.Setup): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // Visibility is derived here from the access type. For example, a type in canViewUsers but
        // not in canCreateUsers shows the list with the FAB hidden.
        val newState = state.copy(
            developmentId = effect.developmentId,
            userAccess = effect.access,
            isFabVisible = Permissions.canCreateUsers.contains(effect.access.type),
            isUsersListVisible = Permissions.canViewUsers.contains(effect.access.type)
        )
        return when {
            // Without view permission the new state is still kept, so developmentId and access are
            // stored and the list stays hidden, and an insufficient-permission error goes out with
            // it.
            !Permissions.canViewUsers.contains(effect.access.type) -> {
                reduceEffect(
                    newState, ManageUsersSideEffect.ErrorNotification(
                        context.resources.getString(R.string.manage_users_error_insufficient)
                    )
                )
            }
            else -> reduce(newState)

        }
    }

    // While a selection is active a tap toggles the user; otherwise it opens the user's details.
    private fun onUserSelected(
        state: ManageUsersState,
        effect: ManageUsersEffect.UserSelected
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        return when {
            !state.selectedUsers.isEmpty() -> when {
                // Deselecting needs no edit permission, so a restricted user can still shrink an
                // existing selection.
                state.selectedUsers.contains(effect.user.id) -> {
                    // toMutableList makes a new list, so the previous state's selection is left
                    // untouched.
                    val userIds = state.selectedUsers.toMutableList()
                    userIds.remove(effect.user.id)

                    // binVis follows whether anything remains selected. Removing the only id, for
                    // example going from [7] to [], hides the bin, and the next tap falls through
                    // to the open-details branch.
                    reduce(
                        state.copy(
                            menuState = state.menuState.copy(
                                binVis = userIds.isNotEmpty()
                            ),
                            selectedUsers = userIds
                        )
                    )
                }
                // Adding to the selection needs edit permission. Without it the state stays as it
                // is and a restricted message is shown.
                Permissions.canEditUsers.contains(state.userAccess.type).not() -> {
                    reduceEffect(
                        state = state.copy(),
                        sideEffect = ManageUsersSideEffect.ErrorNotification(
                            context.resources.getString(R.string.manage_users_message_restricted)
                        )
                    )
                }
                else -> {
                    val userIds = state.selectedUsers.toMutableList()
                    // An id is only added when it is not already contained, so this path never
                    // puts duplicates into selectedUsers.
                    userIds.add(effect.user.id)

                    reduce(
                        state.copy(
                            menuState = state.menuState.copy(
                                binVis = userIds.isNotEmpty()
                            ),
                            selectedUsers = userIds
                        )
                    )
                }
            }
            // Opening details also requires edit permission. The tapped user is stored for the
            // display screen, and only the edit action is shown in the menu.
            Permissions.canEditUsers.contains(state.userAccess.type) -> {
                reduceEffect(
                    state = state.copy(
                        menuState = state.menuState.copy(
                            binVis = false,
                            createVis = false,
                            editVis = true,
                            saveVis = false
                        ),
                        user = effect.user
                    ),
                    sideEffect = ManageUsersSideEffect.Navigation(
                        ManageUsersFragmentDirections.actionManageUsersToDisplayUser()
                    )
                )
            }
            else -> {
                reduceEffect(
                    state = state.copy(),
                    sideEffect = ManageUsersSideEffect.ErrorNotification(
                        context.resources.getString(R.string.manage_users_message_restricted)
                    )
                )
            }
        }
    }

    private fun onUserLongSelected(
        state: ManageUsersState,
        effect: ManageUsersEffect.UserLongSelected
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // Unlike a tap, a long press toggles selection even when nothing is selected yet, which is
        // how a selection starts. The branches otherwise match the selection-active branch of
        // onUserSelected.
        return when {
            state.selectedUsers.contains(effect.user.id) -> {
                val userIds = state.selectedUsers.toMutableList()
                userIds.remove(effect.user.id)

                reduce(
                    state.copy(
                        menuState = state.menuState.copy(
                            binVis = userIds.isNotEmpty()
                        ),
                        selectedUsers = userIds
                    )
                )
            }
            Permissions.canEditUsers.contains(state.userAccess.type).not() -> {
                reduceEffect(
                    state.copy(),
                    ManageUsersSideEffect.ErrorNotification(
                        message = context.resources.getString(R.string.manage_users_message_restricted)
                    )
                )
            }
            else -> {
                val userIds = state.selectedUsers.toMutableList()
                userIds.add(effect.user.id)

                reduce(
                    state.copy(
                        menuState = state.menuState.copy(
                            binVis = userIds.isNotEmpty()
                        ),
                        selectedUsers = userIds
                    )
                )
            }
        }
    }

    /**
     * Sets editMode to CREATE, the counterpart of the EDIT mode set in onEditUser. It shows only
     * the create action before navigating from the list to the create screen.
     */
    private fun onCreateUser(state: ManageUsersState) = reduceEffect(
        state = state.copy(
            menuState = state.menuState.copy(
                createVis = true,
                editVis = false,
                saveVis = false
            ),
            editMode = EditMode.CREATE
        ),
        sideEffect = ManageUsersSideEffect.Navigation(
            ManageUsersFragmentDirections.actionManageUsersToCreateUser()
        )
    )

    private fun onUserCreated(
        state: ManageUsersState,
        effect: ManageUsersEffect.UserCreated
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // A successful create stores the returned user and leaves the edit screen for the display
        // screen with every menu action hidden.
        return reduceEffect(
            state = state.copy(
                menuState = state.menuState.copy(
                    binVis = false,
                    createVis = false,
                    editVis = false,
                    saveVis = false
                ),
                user = effect.user
            ),
            sideEffect = ManageUsersSideEffect.Navigation(
                EditUserFragmentDirections.actionEditUserToDisplayUser()
            )
        )
    }

    private fun onUserCreateFailed(
        state: ManageUsersState
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // On failure the state is kept as it was and only an error message is emitted; no
        // navigation happens.
        return reduceEffect(
            state.copy(),
            ManageUsersSideEffect.ErrorNotification(
                context.getString(R.string.manage_users_create_error)
            )
        )
    }

    /**
     * Entering edit shows only save and sets editMode to EDIT before navigating from the display
     * screen to the edit screen.
     */
    private fun onEditUser(state: ManageUsersState) = reduceEffect(
        state.copy(
            menuState = state.menuState.copy(
                binVis = false,
                createVis = false,
                editVis = false,
                saveVis = true
            ),
            editMode = EditMode.EDIT
        ),
        ManageUsersSideEffect.Navigation(DisplayUserFragmentDirections.actionDisplayUserToEditUser())
    )

    private fun onUserUpdated(
        state: ManageUsersState,
        effect: ManageUsersEffect.UserUpdated
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // Mirrors onUserCreated: the updated user replaces state.user and navigation goes from the
        // edit screen to the display screen.
        return reduceEffect(
            state = state.copy(
                menuState = state.menuState.copy(
                    binVis = false,
                    createVis = false,
                    editVis = false,
                    saveVis = false
                ),
                user = effect.user
            ),
            sideEffect = ManageUsersSideEffect.Navigation(
                EditUserFragmentDirections.actionEditUserToDisplayUser()
            )
        )
    }

    private fun onUserUpdateFailed(
        state: ManageUsersState
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        return reduceEffect(
            state.copy(),
            ManageUsersSideEffect.ErrorNotification(
                context.getString(R.string.manage_users_update_error)
            )
        )
    }

    private fun onUsersDeleted(
        state: ManageUsersState
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // After deletion the selection is emptied, so the next tap opens details again. The bin is
        // hidden and create is shown. The message is a plain Notification, not an error.
        return reduceEffect(
            state = state.copy(
                menuState = state.menuState.copy(
                    createVis = true,
                    binVis = false,
                    editVis = false
                ),
                selectedUsers = emptyList()
            ),
            sideEffect = ManageUsersSideEffect.Notification(
                context.getString(R.string.manage_users_deleted)
            )
        )
    }

    private fun onUsersDeleteRequested(
        state: ManageUsersState
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // Nothing is deleted here. The state is unchanged and the UI is asked to confirm; the
        // outcome is handled by onUsersDeleted or onUserDeleteFailed.
        return reduceEffect(
            state = state.copy(),
            sideEffect = ManageUsersSideEffect.DisplayDeletionConfirmation
        )
    }

    private fun onUserDeleteFailed(
        state: ManageUsersState,
        effect: ManageUsersEffect.UserDeleteFailed
    ): ReduceResult<ManageUsersState, ManageUsersSideEffect> {
        // This when is an expression over DeleteUserFailure with no else branch, so it must cover
        // every constant. A new failure type will not compile until it is mapped to a message.
        val message = when (effect.type) {
            DeleteUserFailure.PERMISSION -> R.string.manage_users_message_restricted_deletion
            DeleteUserFailure.UNKNOWN -> R.string.generic_error
        }

        // selectedUsers is left as it was, so the selection that failed to delete stays in place.
        return reduceEffect(
            state = state.copy(),
            sideEffect = ManageUsersSideEffect.ErrorNotification(context.getString(message))
        )
    }

}
