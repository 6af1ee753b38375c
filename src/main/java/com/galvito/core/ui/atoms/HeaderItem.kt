/*
 * A list model that shows an optional header text in the item_header layout, takes its list id
 * from that text, and applies a text appearance only when a style is given.
 */
package com.galvito.core.ui.atoms

import com.galvito.core.R
import com.galvito.core.databinding.ItemHeaderBinding
import com.galvito.core.ui.lists.ViewBindingModel

data class HeaderItem(
    val text: String?,
    val style: HeaderStyle? = null
) :
    ViewBindingModel<ItemHeaderBinding>(R.layout.item_header) {
    init {
        // The id comes from the text, so two headers with equal text get the same id value.
        id(text)
    }

    override fun ItemHeaderBinding.bind() {
        root.text = text ?: ""

        // With a null style, the view keeps whatever appearance is already on it; only a non-null
        // style overwrites it.
        when (style) {
            null -> {}
            // Each enum value maps to the style resource of the same name.
            HeaderStyle.H1 -> {
                root.setTextAppearance(root.context, R.style.H1)
            }
            HeaderStyle.H2 -> {
                root.setTextAppearance(root.context, R.style.H2)
            }
            HeaderStyle.H3 -> {
                root.setTextAppearance(root.context, R.style.H3)
            }
            HeaderStyle.H4 -> {
                root.setTextAppearance(root.context, R.style.H4)
            }
            HeaderStyle.H5 -> {
                root.setTextAppearance(root.context, R.style.H5)
            }
            HeaderStyle.H6 -> {
                root.setTextAppearance(root.context, R.style.H6)
            }
            HeaderStyle.H7 -> {
                root.setTextAppearance(root.context, R.style.H7)
            }
            HeaderStyle.H8 -> {
                root.setTextAppearance(root.context, R.style.H8)
            }
        }
    }
}
