/*
 * Builds the navigation requests that leave the recipient scan screen for four destinations:
 * selection, overview, sign and parcel details. Callers use the companion factory functions. Each
 * one wraps its arguments in a private data class that implements NavDirections, and the
 * navigation controller reads that class's actionId and arguments. Every read of arguments builds
 * a new Bundle under the key "displayAppBar", and for parcel details also under "data". Selection
 * and parcel details hide the app bar by default, while overview and sign show it.
 */
package galvito.android.modules.collection.recipient.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

class CollectRecipientScanFragmentDirections private constructor() {
  /**
   * Data class equality means two requests with the same displayAppBar value compare equal.
   */
  private data class ActionScanToSelection(
    val displayAppBar: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scan_to_selection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionScanToOverview(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scan_to_overview

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionScanToSign(
    val displayAppBar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scan_to_sign

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionScanToParcelDetails(
    val `data`: ParcelDetailsNavigationParams,
    val displayAppBar: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scan_to_parcel_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not the runtime instance, so the same branch is
        // taken on every call, and Parcelable wins if the type implements both interfaces. If it
        // implements neither, the exception is thrown only when arguments is read, not when the
        // request is created.
        if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // displayAppBar is written after data in every branch that does not throw, so both keys
        // always travel together.
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  public companion object {
    /**
     * The factory passes displayAppBar on every time, so this default, not the data class default,
     * decides the value callers get when they omit it.
     */
    public fun actionScanToSelection(displayAppBar: Boolean = false): NavDirections =
        ActionScanToSelection(displayAppBar)

    public fun actionScanToOverview(displayAppBar: Boolean = true): NavDirections =
        ActionScanToOverview(displayAppBar)

    public fun actionScanToSign(displayAppBar: Boolean = true): NavDirections =
        ActionScanToSign(displayAppBar)

    /**
     * data has no default, so a parcel details request cannot be built without it.
     */
    public fun actionScanToParcelDetails(
      `data`: ParcelDetailsNavigationParams,
      displayAppBar: Boolean = false
    ): NavDirections = ActionScanToParcelDetails(data, displayAppBar)
  }
}
