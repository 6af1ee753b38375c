/*
 * Exposes factory functions that build NavDirections for the actions leaving this screen. Two of
 * them forward to NavGraphMainDirections, and the users action carries no arguments. The audit
 * action wraps displayBottomNav in the private ActionManageToAudit, whose arguments getter writes
 * the flag into a new Bundle under "displayBottomNav" on each access.
 */
package galvito.android.modules.main.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

public class ManageTabFragmentDirections private constructor() {
  private data class ActionManageToAudit(
    public val displayBottomNav: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_manage_to_audit

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putBoolean("displayBottomNav", this.displayBottomNav)
        return result
      }
  }

  public companion object {
    public fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    public fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()

    public fun actionManageToUsers(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manage_to_users)

    /**
     * The flag is always written into the Bundle, so the receiving side's own default never
     * applies. Calling this with no argument sends false.
     */
    public fun actionManageToAudit(displayBottomNav: Boolean = false): NavDirections =
        ActionManageToAudit(displayBottomNav)
  }
}
