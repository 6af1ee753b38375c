/*
 * Models one search selector row and binds it to its view: the second line hides when null, a
 * marker shows selection, and a tap hands this item to onClick.
 */
package galvito.android.modules.ui.molecules.searchSelector

import androidx.core.view.isVisible

import com.galvito.core.ui.lists.ViewBindingModel

import galvito.android.R
import galvito.android.databinding.ItemSearchSelectorBinding

data class SearchSelectorItem(
    val id: String,
    val line1: String,
    val line2: String? = null,
    val isSelected: Boolean
) : ViewBindingModel<ItemSearchSelectorBinding>(R.layout.item_search_selector) {
    init {
        id(id)
    }

    /**
     * Kept outside the constructor, so copy() drops it and equals ignores it.
     */
    var onClick: ((SearchSelectorItem) -> Unit)? = null

    override fun ItemSearchSelectorBinding.bind() {
        textViewLine1.text = line1
        textViewLine2.isVisible = line2 != null
        textViewLine2.text = line2
        viewSelected.isVisible = isSelected
        root.setOnClickListener {
            onClick?.invoke(this@SearchSelectorItem)
        }
    }
}
