/*
 * Parcelable wrapper that lets a list of menu item values travel as a single navigation or bundle
 * argument.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet

import android.os.Parcelable
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemValue
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuBottomArgument(
    val items : List<MenuBottomSheetItemValue>
) : Parcelable
