/*
 * List row model that shows a checkable option by name and passes the user's toggles, together
 * with the row id, to onCheckedChange, which the owner sets after building the item.
 */
package galvito.android.modules.handle.models

import androidx.appcompat.widget.LinearLayoutCompat

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.ui.dpToPx

import galvito.android.R
import galvito.android.databinding.ItemCheckboxBinding

data class CheckboxGroupItem(
    val id: String,
    val name: String,
    val isChecked: Boolean
) : ViewBindingModel<ItemCheckboxBinding>(R.layout.item_checkbox) {
    var onCheckedChange: ((String, Boolean) -> Unit)? = null

    init {
        id(id)
    }

    override fun ItemCheckboxBinding.bind() {
        val context = root.context

        root.text = name
        // The old listener is removed before the bound state is set, so reusing a view does not
        // fire a callback for the earlier row or for this programmatic change.
        root.setOnCheckedChangeListener(null)
        root.isChecked = isChecked
        root.maxLines = 2

        root.setOnCheckedChangeListener { _, isItemChecked ->
            onCheckedChange?.invoke(id, isItemChecked)
        }

        // Set margins
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            // Gives 16dp of horizontal inset on both sides, with no vertical margin.
            setMargins(16.dpToPx, 0, 16.dpToPx, 0)
        }
        root.layoutParams = params
    }
}
