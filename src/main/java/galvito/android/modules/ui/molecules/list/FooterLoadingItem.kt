/*
 * Shows the footer loading layout as one row under a fixed id; binding sets nothing, so the layout
 * appears as inflated.
 */
package galvito.android.modules.ui.molecules.list

import galvito.android.R
import galvito.android.databinding.ItemFooterLoadingBinding
import galvito.android.modules.base.lists.ViewBindingModel

class FooterLoadingItem():
    ViewBindingModel<ItemFooterLoadingBinding>(R.layout.item_footer_loading) {

    init {
        id("FooterLoadingItem")
    }

    override fun ItemFooterLoadingBinding.bind() {
        val context = root.context

    }
}
