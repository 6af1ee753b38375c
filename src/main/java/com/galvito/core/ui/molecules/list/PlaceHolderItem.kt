/*
 * Empty placeholder row from the item_empty layout, with the fixed id "placeHolder" and a bind
 * step that changes nothing.
 */
package com.galvito.core.ui.molecules.list

import com.galvito.core.R
import com.galvito.core.databinding.ItemEmptyBinding
import com.galvito.core.ui.lists.ViewBindingModel

class PlaceHolderItem : ViewBindingModel<ItemEmptyBinding>(R.layout.item_empty) {

    init {
        super.id("placeHolder")
    }
    override fun ItemEmptyBinding.bind() {
    }
}
