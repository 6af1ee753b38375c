/*
 * Builds the navigation actions that leave the handoff overview: one to a menu sheet carrying a
 * MenuBottomArgument, one to details carrying ParcelDetailsNavigationParams, and a graph-level
 * details action. Each private action exposes its action id and packs its single argument into a
 * fresh Bundle every time arguments is read.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.NavGraphHandoffDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomArgument
import java.io.Serializable

class HandoffOverviewFragmentDirections private constructor() {
  private data class ActionOverviewToSheet(
    val MenuItems: MenuBottomArgument
  ) : NavDirections {
    override val actionId: Int = R.id.action_overview_to_sheet

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check looks at the declared type, not the value, and tries Parcelable before
        // Serializable. A type that is neither makes reading arguments throw
        // UnsupportedOperationException at navigation time, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
          result.putParcelable("MenuItems", this.MenuItems as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
          result.putSerializable("MenuItems", this.MenuItems as Serializable)
        } else {
          throw UnsupportedOperationException(MenuBottomArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionOverviewToDetails(
    val `data`: ParcelDetailsNavigationParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_overview_to_details

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
          // The value is stored under the key data, and the receiving destination has to read it
          // back under that same key.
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
    fun actionOverviewToSheet(MenuItems: MenuBottomArgument): NavDirections =
        ActionOverviewToSheet(MenuItems)

    fun actionOverviewToDetails(`data`: ParcelDetailsNavigationParams): NavDirections =
        ActionOverviewToDetails(`data`)

    /**
     * Hands off to the handoff graph's shared details action instead of the overview's own
     * action_overview_to_details.
     */
    fun actionToDetails(`data`: ParcelDetailsNavigationParams): NavDirections =
        NavGraphHandoffDirections.actionToDetails(`data`)
  }
}
