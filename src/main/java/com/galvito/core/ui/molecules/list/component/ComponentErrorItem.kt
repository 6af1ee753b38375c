/*
 * Generic error row from the item_component_generic_error layout, whose retry button runs the
 * caller's onClick callback.
 */
package com.galvito.core.ui.molecules.list.component

import com.galvito.core.R
import com.galvito.core.databinding.ItemComponentGenericErrorBinding
import com.galvito.core.ui.lists.ViewBindingModel

class ComponentErrorItem(private val onClick: () -> Unit, val connection: Boolean = false) :
    ViewBindingModel<ItemComponentGenericErrorBinding>(R.layout.item_component_generic_error) {

    init {
        // The id is a constant, so every instance of this model carries the same id.
        super.id("noNetwork")
    }
    override fun ItemComponentGenericErrorBinding.bind() {
        val context = root.context

        // The listener is replaced on every bind, so a tap reaches the callback of the model bound
        // last.
        btnRetry.setOnClickListener {
            onClick()
        }
    }
}
