/*
 * Lists the navigation actions that leave the collection container. One action is defined here and
 * carries a bottom-nav flag, and two forward to the main graph's shared directions. The private
 * constructor leaves the companion factories as the only entry points.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

class CollectionContainerFragmentDirections private constructor() {
  private data class ActionTenantCollectionToCollection(
    val displayBottomNav: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tenant_collection_to_collection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayBottomNav", this.displayBottomNav)
        return result
      }
  }

  public companion object {
    public fun actionTenantCollectionToCollection(displayBottomNav: Boolean = true): NavDirections =
        ActionTenantCollectionToCollection(displayBottomNav)

    /**
     * The default here is false, while the local action above defaults to true.
     */
    public fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    public fun actionMainToHistory(): NavDirections =
        NavGraphMainDirections.actionMainToHistory()
  }
}
