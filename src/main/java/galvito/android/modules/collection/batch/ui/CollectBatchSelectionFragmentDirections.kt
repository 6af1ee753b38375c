/*
 * Builds navigation directions from the batch selection screen: the companion factories return
 * private data classes implementing NavDirections, each pairing a fixed action id with a new
 * Bundle built on every read of arguments. The scan action carries only the displayAppBar flag,
 * while the parcel-details action also stores the params under the key "data".
 */
package galvito.android.modules.collection.batch.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

class CollectBatchSelectionFragmentDirections private constructor() {
  private data class ActionSelectionToScan(
    public val displayAppBar: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selection_to_scan

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionSelectionToParcelDetails(
    public val `data`: ParcelDetailsNavigationParams,
    public val displayAppBar: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selection_to_parcel_details

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The storage call is chosen by checking the params class at runtime: Parcelable first,
        // then Serializable; if neither matches, reading arguments throws
        // UnsupportedOperationException instead of returning a bundle.
        if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  public companion object {
    public fun actionSelectionToScan(displayAppBar: Boolean = false): NavDirections =
        ActionSelectionToScan(displayAppBar)

    /**
     * Both factories default displayAppBar to false, so a caller passing only data gets a bundle
     * with displayAppBar set to false.
     */
    public fun actionSelectionToParcelDetails(data: ParcelDetailsNavigationParams,
        displayAppBar: Boolean = false): NavDirections = ActionSelectionToParcelDetails(data,
        displayAppBar)
  }
}
