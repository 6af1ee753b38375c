/*
 * Supplies NavDirections for leaving the menu bottom sheet. actionSheetToSheet wraps a
 * MenuBottomArgument in an action that carries R.id.action_sheet_to_sheet, and actionToDetails
 * forwards to NavGraphHandoffDirections. The private constructor leaves the companion functions as
 * the only entry points.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.NavGraphHandoffDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

public class MenuBottomSheetDialogDirections private constructor() {
  private data class ActionSheetToSheet(
    val MenuItems: MenuBottomArgument
  ) : NavDirections {
    override val actionId: Int = R.id.action_sheet_to_sheet

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // arguments builds a new Bundle on each read, using the same Parcelable-then-Serializable
        // choice and "MenuItems" key as MenuBottomSheetDialogArgs.toBundle, so
        // MenuBottomSheetDialogArgs.fromBundle can read it back.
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

  public companion object {
    public fun actionSheetToSheet(MenuItems: MenuBottomArgument): NavDirections =
        ActionSheetToSheet(MenuItems)

    public fun actionToDetails(data: ParcelDetailsNavigationParams): NavDirections =
        NavGraphHandoffDirections.actionToDetails(data)
  }
}
