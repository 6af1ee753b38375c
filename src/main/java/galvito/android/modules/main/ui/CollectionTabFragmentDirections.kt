/*
 * Supplies navigation actions from the collection tab. The scan action packs its recipient and
 * mode strings into a Bundle under matching keys. The recipient-management and history actions
 * delegate to the shared main-graph directions.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

class CollectionTabFragmentDirections private constructor() {
  private data class ActionCollectionToCollectionScan(
    val recipient: String? = "",
    val mode: String? = "recipient"
  ) : NavDirections {
    override val actionId: Int = R.id.action_collection_to_collection_scan

    /**
     * Builds a new Bundle on every read. With the defaults it holds an empty recipient and mode
     * "recipient", and null values are stored as null strings.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("recipient", this.recipient)
        result.putString("mode", this.mode)
        return result
      }
  }

  companion object {
    public fun actionCollectionToCollectionScan(recipient: String? = "", mode: String? = "recipient"):
        NavDirections = ActionCollectionToCollectionScan(recipient, mode)

    public fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    public fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()
  }
}
