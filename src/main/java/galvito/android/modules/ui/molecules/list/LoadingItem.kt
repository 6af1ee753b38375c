/*
 * Shows the loading layout as one row under a fixed id; the loading flag is part of data-class
 * equality, and binding sets nothing.
 */
package galvito.android.modules.ui.molecules.list

import galvito.android.R
import galvito.android.databinding.ItemLoadingBinding
import galvito.android.modules.base.lists.ViewBindingModel

data class LoadingItem(
    val loading: Boolean = true,
) :
    ViewBindingModel<ItemLoadingBinding>(R.layout.item_loading) {

    init {
        id("loading")
    }

    override fun ItemLoadingBinding.bind() {
        val context = root.context

    }
}
