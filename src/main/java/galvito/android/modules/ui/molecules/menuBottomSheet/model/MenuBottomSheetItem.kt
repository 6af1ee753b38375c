/*
 * Describes one row of the menu bottom sheet as a ViewBindingModel over
 * item_menu_bottom_sheet_item. On bind it fills in the icon, label and text alignment, and it
 * reports taps through onClick with the row's id.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet.model

import android.view.View
import com.galvito.core.ui.lists.ViewBindingModel
import galvito.android.R
import galvito.android.databinding.ItemMenuBottomSheetItemBinding

class MenuBottomSheetItem(
    val id: String,
    val icon: Int?,
    val label: String,
    val type: MenuBottomSheetItemType,
    val textPosition: TextPosition = TextPosition.START,
) : ViewBindingModel<ItemMenuBottomSheetItemBinding>(R.layout.item_menu_bottom_sheet_item) {
    /**
     * This is set after construction; while it is null, taps on the row do nothing.
     */
    var onClick: ((String) -> Unit)? = null

    init {
        super.id(id)
    }

    override fun ItemMenuBottomSheetItemBinding.bind() {
        root.setOnClickListener {
            onClick?.invoke(this@MenuBottomSheetItem.id)
        }
        // A null icon leaves the ImageView's current image unchanged.
        this@MenuBottomSheetItem.icon?.let { icon.setImageResource(it) }
        label.text = this@MenuBottomSheetItem.label

        label.textAlignment = when (textPosition) {
            TextPosition.START -> View.TEXT_ALIGNMENT_TEXT_START
            TextPosition.CENTER -> View.TEXT_ALIGNMENT_CENTER
            TextPosition.END -> View.TEXT_ALIGNMENT_TEXT_END
        }
    }
}
