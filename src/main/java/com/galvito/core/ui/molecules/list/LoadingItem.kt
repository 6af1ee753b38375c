/*
 * Loading row drawn from the item_loading layout with the fixed model id "loading"; its bind step
 * sets no views.
 */
package com.galvito.core.ui.molecules.list

import com.galvito.core.R
import com.galvito.core.databinding.ItemLoadingBinding
import com.galvito.core.ui.lists.ViewBindingModel

data class LoadingItem(val loading: Boolean = true) :
    ViewBindingModel<ItemLoadingBinding>(R.layout.item_loading) {

    init {
        super.id("loading")
    }
    override fun ItemLoadingBinding.bind() {
        val context = root.context
    }
}
