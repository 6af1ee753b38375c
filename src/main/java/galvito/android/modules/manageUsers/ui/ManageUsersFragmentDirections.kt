/*
 * Offers the two exits from the user management screen, to user creation and to user display, as
 * navigation requests. Each one wraps its own action id and the same displayAppBar boolean, which
 * defaults to true and which the getter writes into a new Bundle.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class ManageUsersFragmentDirections private constructor() {
  private data class ActionManageUsersToCreateUser(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    /**
     * Only the action id differs from ActionManageUsersToDisplayUser; the argument Bundle is built
     * the same way.
     */
    override val actionId: Int = R.id.action_manage_users_to_create_user

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionManageUsersToDisplayUser(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_manage_users_to_display_user

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  companion object {
    fun actionManageUsersToCreateUser(displayAppBar: Boolean = true): NavDirections =
        ActionManageUsersToCreateUser(displayAppBar)

    fun actionManageUsersToDisplayUser(displayAppBar: Boolean = true): NavDirections =
        ActionManageUsersToDisplayUser(displayAppBar)
  }
}
