/*
 * Lists the navigation requests reachable from the tab screen. Two of them pass through unchanged
 * to the main graph's shared directions. The third targets the container screen and packs its
 * three values into a Bundle.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

public class HandleTabFragmentDirections private constructor() {
  public companion object {
    /**
     * Unlike the tab screen's own argument, this flag defaults to false when the caller omits it.
     */
    public fun actionMainToManageRecipients(displayBottomNav: Boolean = false):
        NavDirections = NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    public fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()

    public fun actionTabToContainer(
      dropoffLocationId: String?,
      mode: String? = "retrieve",
      excludeDropoffLocations: Boolean = false,
    ): NavDirections = ActionTabToContainer(dropoffLocationId, mode, excludeDropoffLocations)
  }

  private data class ActionTabToContainer(
    public val dropoffLocationId: String?,
    public val mode: String? = "retrieve",
    public val excludeDropoffLocations: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tab_to_container

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both strings are written even when null, so each key exists with a null value. Mode
        // becomes "retrieve" only when the caller leaves it out.
        result.putString("mode", this.mode)
        result.putString("dropoffLocationId", this.dropoffLocationId)
        result.putBoolean("excludeDropoffLocations", this.excludeDropoffLocations)
        return result
      }
  }
}
