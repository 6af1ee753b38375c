/*
 * List model for an empty-list state. It binds the empty-list layout and forwards taps on the
 * refresh button to the caller's onClick.
 */
package com.galvito.core.ui.molecules.list.screen

import com.galvito.core.R
import com.galvito.core.databinding.ItemScreenEmptyListBinding
import com.galvito.core.ui.lists.ViewBindingModel

data class ScreenEmptyListItem(
    private val onClick: () -> Unit
) : ViewBindingModel<ItemScreenEmptyListBinding>(R.layout.item_screen_empty_list) {
    init {
        // Constant id, shared by every instance of this item.
        super.id("EmptyListItem")
    }

    override fun ItemScreenEmptyListBinding.bind() {
        with(this) {
            val context = root.context

            btnRefresh.setOnClickListener {
                onClick()
            }
        }
    }

}
