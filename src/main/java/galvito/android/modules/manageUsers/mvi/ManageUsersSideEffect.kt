/*
 * Declares the one-off outputs the reducer emits beside state: a navigation to follow, a deletion
 * confirmation prompt, and plain or error messages to show.
 */
package galvito.android.modules.manageUsers.mvi

import androidx.navigation.NavDirections

import com.galvito.mvi.base.SideEffect

sealed class ManageUsersSideEffect : SideEffect {

    data class Navigation(val directions: NavDirections) : ManageUsersSideEffect()

    data object DisplayDeletionConfirmation : ManageUsersSideEffect()

    data class Notification(val message: String) : ManageUsersSideEffect()

    data class ErrorNotification(val message: String) : ManageUsersSideEffect()
}
