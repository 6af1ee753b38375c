/*
 * Builds the NavDirections used to leave the audit screen, each pairing a navigation action with
 * its arguments; the private constructor leaves only the companion factories as entry points.
 */
package galvito.android.modules.audit.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

class AuditContainerFragmentDirections private constructor() {
  private data class ActionAuditToManage(
    val displayBottomNav: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_audit_to_manage

    /**
     * Builds a new Bundle on each read, under the same key that AuditContainerFragmentArgs reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayBottomNav", this.displayBottomNav)
        return result
      }
  }

  companion object {
    fun actionAuditToManage(displayBottomNav: Boolean = true): NavDirections =
        ActionAuditToManage(displayBottomNav)

    /**
     * Passes the flag through to NavGraphMainDirections, with a default of false here rather than
     * the true used by actionAuditToManage.
     */
    fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()
  }
}
