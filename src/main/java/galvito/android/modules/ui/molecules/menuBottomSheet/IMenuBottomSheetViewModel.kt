/*
 * Contract for a view model that receives a menu item's id and type when an item in the sheet is
 * clicked.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet

import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType

interface IMenuBottomSheetViewModel {
    fun dispatchSheetClick(id : String, type : MenuBottomSheetItemType)
}
