/*
 * List model for a generic error state. It binds the error layout and calls the caller's onClick
 * whenever its retry button is tapped.
 */
package com.galvito.core.ui.molecules.list.screen

import com.galvito.core.R
import com.galvito.core.databinding.ItemScreenGenericErrorBinding
import com.galvito.core.ui.lists.ViewBindingModel

class ScreenErrorItem(private val onClick: () -> Unit, val connection: Boolean=false): ViewBindingModel<ItemScreenGenericErrorBinding>(R.layout.item_screen_generic_error) {
    init {
        // Same constant id string as the no-network item.
        super.id("noNetwork")
    }

    override fun ItemScreenGenericErrorBinding.bind() {
        with(this) {
            val context = root.context

            btnRetry.setOnClickListener {
                onClick()
            }
        }
    }

}
