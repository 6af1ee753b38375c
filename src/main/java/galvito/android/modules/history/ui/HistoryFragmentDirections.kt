/*
 * Builds the navigation action from the history screen to parcel details. The only public entry is
 * actionHistoryToDetails, which returns a NavDirections whose arguments Bundle holds "data" and
 * "displayAppBar".
 */
package galvito.android.modules.history.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

class HistoryFragmentDirections private constructor() {
  /**
   * The class is private, so callers only receive it through the NavDirections interface from the
   * factory.
   */
  private data class ActionHistoryToDetails(
    val data: ParcelDetailsNavigationParams,
    val displayAppBar: Boolean = false
  ) : NavDirections {
    /**
     * This id must match the history-to-details action in the navigation graph.
     */
    override val actionId: Int = R.id.action_history_to_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // data is stored as Parcelable if possible, otherwise as Serializable; any other type
        // throws.
        if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // displayAppBar defaults to false here when the caller omits it.
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  companion object {
    fun actionHistoryToDetails(data: ParcelDetailsNavigationParams, displayAppBar: Boolean = false):
        NavDirections = ActionHistoryToDetails(data, displayAppBar)
  }
}
