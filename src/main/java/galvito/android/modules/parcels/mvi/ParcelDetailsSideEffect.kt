/*
 * Lists the side effects that the parcel details screen can raise: navigation, errors, form
 * submission, update notice, action menus and text notifications. Because the class is sealed, a
 * `when` over it used as an expression must cover every subtype.
 */
package galvito.android.modules.parcels.mvi

import androidx.annotation.StringRes
import com.galvito.mvi.base.SideEffect

import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItem

sealed class ParcelDetailsSideEffect : SideEffect {
    data class Navigate(val navigation: NavigationEffect) : ParcelDetailsSideEffect()
    /**
     * The error carries a string resource id, not text; Notification below carries ready text
     * instead.
     */
    data class Error(@StringRes val messageId: Int) : ParcelDetailsSideEffect()
    data class SubmitForm(val parcel: ParcelModel): ParcelDetailsSideEffect()
    /**
     * Has no payload, so it is a single object.
     */
    data object ParcelUpdated : ParcelDetailsSideEffect()
    data class DisplayActions(val items: List<MenuBottomSheetItem>) : ParcelDetailsSideEffect()
    data class Notification(val message: String) : ParcelDetailsSideEffect()
}
