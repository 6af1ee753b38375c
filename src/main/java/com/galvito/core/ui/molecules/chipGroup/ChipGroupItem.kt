/*
 * Renders a list of tags as checkable chips, using the given id as the list id. Each bind empties
 * the group first, so reused views do not pile up chips, then adds one Tag per model.
 */
package com.galvito.core.ui.molecules.chipGroup

import com.galvito.core.R
import com.galvito.core.databinding.ItemChipGroupBinding
import com.galvito.core.ui.atoms.Tag
import com.galvito.core.ui.lists.ViewBindingModel

data class ChipGroupItem(
    val id: String,
    val tags: List<ParcelTagModel>
) : ViewBindingModel<ItemChipGroupBinding>(R.layout.item_chip_group) {

    var onClick: ((String, Boolean) -> Unit)? = null

    init {
        id(id)
    }

    override fun ItemChipGroupBinding.bind() {
        // DEFINITION
        val context = root.context

        // ATTACHMENT
        chipGroup.removeAllViews()
        tags.forEach {
            with(Tag(context)) {
                tagId = it.id
                text = it.name
                setColorHex(it.colourHex)
                isChecked = it.isChecked
                this@bind.chipGroup.addView(this)
                // The listener is attached after isChecked is set, so the initial check state is
                // not reported through onClick.
                setOnCheckedChangeListener { _, isChecked ->
                    onClick?.invoke(it.id, isChecked)
                }
            }
        }
    }
}
