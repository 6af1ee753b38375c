/*
 * Packages the move from the user display screen to the edit screen as a navigation request whose
 * single boolean argument, displayAppBar, defaults to true.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class DisplayUserFragmentDirections private constructor() {
  private data class ActionDisplayUserToEditUser(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_display_user_to_edit_user

    /**
     * Rebuilt on every read, so each caller gets its own Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  companion object {
    fun actionDisplayUserToEditUser(displayAppBar: Boolean = true): NavDirections =
        ActionDisplayUserToEditUser(displayAppBar)
  }
}
