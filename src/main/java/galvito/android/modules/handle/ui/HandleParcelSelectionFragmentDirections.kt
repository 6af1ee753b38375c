/*
 * Builds navigation actions from parcel selection to a scan screen or to parcel details, each
 * pairing a fixed action id with an argument Bundle. Callers get them only through the companion
 * factories, which return plain NavDirections.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

/**
 * No instance is ever created, so the companion object is the only entry point.
 */
class HandleParcelSelectionFragmentDirections private constructor() {
  private data class ActionSelectionToParcelDetails(
    public val `data`: ParcelDetailsNavigationParams,
    public val displayAppBar: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_selection_to_parcel_details

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch checks the declared type rather than the value, so if that type is neither
      // Parcelable nor Serializable, every call throws.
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

  private data class ActionSelectionToScan(
    public val displayAppBar: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_selection_to_scan

    override fun getArguments(): Bundle {
      val result = Bundle()
      // This action carries only the flag, and it is written even at its false default.
      result.putBoolean("displayAppBar", this.displayAppBar)
      return result
    }
  }

  companion object {
    fun actionSelectionToScan(displayAppBar: Boolean = false): NavDirections =
        ActionSelectionToScan(displayAppBar)

    fun actionSelectionToParcelDetails(data: ParcelDetailsNavigationParams, displayAppBar: Boolean
        = false): NavDirections = ActionSelectionToParcelDetails(data, displayAppBar)
  }
}
