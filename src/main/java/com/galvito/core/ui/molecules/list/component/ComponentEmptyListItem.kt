/*
 * Empty-list row from the item_component_empty_list layout: it shows a heading and, only when a
 * callback is given, a refresh button that runs that callback.
 */
package com.galvito.core.ui.molecules.list.component

import android.view.View
import com.galvito.core.R
import com.galvito.core.databinding.ItemComponentEmptyListBinding
import com.galvito.core.ui.lists.ViewBindingModel

data class ComponentEmptyListItem(
    private val text: String? = null,
    private val onClick: (() -> Unit)? = null
) : ViewBindingModel<ItemComponentEmptyListBinding>(R.layout.item_component_empty_list) {
    init {
        super.id("EmptyListItem")
    }
    override fun ItemComponentEmptyListBinding.bind() {
        val context = root.context
        // When text is null, the heading falls back to the item_no_items_header string resource.
        heading.text = text ?: context.resources.getString(R.string.item_no_items_header)
        // With a null callback the button is set to GONE, so it takes no space and can't be
        // tapped.
        btnRefresh.visibility = if (onClick == null) View.GONE else View.VISIBLE
        btnRefresh.setOnClickListener {
            onClick?.invoke()
        }
    }
}
