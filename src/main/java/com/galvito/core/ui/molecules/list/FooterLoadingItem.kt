package com.galvito.core.ui.molecules.list

import com.galvito.core.R
import com.galvito.core.databinding.ItemFooterLoadingBinding
import com.galvito.core.ui.lists.ViewBindingModel

/**
 * Equal or not, all instances get one model id.
 */
data class FooterLoadingItem(val id: String = "FooterLoadingItem") :
    ViewBindingModel<ItemFooterLoadingBinding>(R.layout.item_footer_loading) {

    init {
        // The model id is fixed and does not follow the id property.
        super.id("FooterLoadingItem")
    }
    /**
     * Nothing is bound here, so the layout shows exactly as inflated.
     */
    override fun ItemFooterLoadingBinding.bind() {
        val context = root.context
    }
}
