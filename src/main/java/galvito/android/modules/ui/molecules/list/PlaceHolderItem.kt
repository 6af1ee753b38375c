/*
 * Fills a list slot with the empty layout under a fixed id; binding does nothing, so the row shows
 * only the inflated layout.
 */
package galvito.android.modules.ui.molecules.list

import galvito.android.R
import galvito.android.databinding.ItemEmptyBinding
import galvito.android.modules.base.lists.ViewBindingModel

class PlaceHolderItem :
    ViewBindingModel<ItemEmptyBinding>(R.layout.item_empty) {

    init {
        id("placeHolder")
    }

    override fun ItemEmptyBinding.bind() {
    }
}
