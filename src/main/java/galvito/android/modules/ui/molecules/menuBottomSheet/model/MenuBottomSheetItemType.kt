/*
 * Lists the kinds of menu items; Parcelize lets these values travel inside Parcelable arguments.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MenuBottomSheetItemType: Parcelable {
    NOTIFICATION_TEMPLATE,
    SITE,
    ACTIONS,
}
