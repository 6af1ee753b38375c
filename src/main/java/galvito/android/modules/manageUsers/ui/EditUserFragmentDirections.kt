/*
 * Packages the return from the edit screen to the user display screen as a navigation request
 * carrying displayAppBar, which is true unless the caller passes false.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class EditUserFragmentDirections private constructor() {
  private data class ActionEditUserToDisplayUser(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_edit_user_to_display_user

    /**
     * A fresh Bundle is built on each read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  companion object {
    fun actionEditUserToDisplayUser(displayAppBar: Boolean = true): NavDirections =
        ActionEditUserToDisplayUser(displayAppBar)
  }
}
