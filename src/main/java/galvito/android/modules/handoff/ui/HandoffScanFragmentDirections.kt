/*
 * Builds the navigation actions that leave the handoff scan screen: actions with no arguments to
 * selection and to overview, a scan-specific details action, and a graph-level details action. The
 * details action packs its ParcelDetailsNavigationParams into a new Bundle on each read of
 * arguments.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.NavGraphHandoffDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

class HandoffScanFragmentDirections private constructor() {
  private data class ActionScanToDetails(
    val `data`: ParcelDetailsNavigationParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_scan_to_details

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // As in the overview directions, the choice depends on the declared type, so a type that
        // implements neither interface throws only when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * These actions carry no arguments, so an ActionOnlyNavDirections holding just the id is
     * enough.
     */
    fun actionScanToSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scan_to_selection)

    fun actionScanToOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scan_to_overview)

    fun actionScanToDetails(`data`: ParcelDetailsNavigationParams): NavDirections =
        ActionScanToDetails(`data`)

    fun actionToDetails(`data`: ParcelDetailsNavigationParams): NavDirections =
        NavGraphHandoffDirections.actionToDetails(`data`)
  }
}
