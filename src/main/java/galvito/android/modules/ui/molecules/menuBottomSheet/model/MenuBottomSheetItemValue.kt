/*
 * Parcelable form of one menu entry, holding its id, optional icon id, label and item type so it
 * can be passed in a Bundle.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuBottomSheetItemValue(
   val id:String,
   val icon: Int?,
   val label: String,
   val itemType: MenuBottomSheetItemType
): Parcelable
