/*
 * List footer row built from the item_footer_network_retry layout, whose retry button runs the
 * onClick callback passed in by the caller.
 */
package com.galvito.core.ui.molecules.list

import com.galvito.core.R
import com.galvito.core.databinding.ItemFooterNetworkRetryBinding
import com.galvito.core.ui.lists.ViewBindingModel

class FooterErrorItem(private val onClick: () -> Unit) :
    ViewBindingModel<ItemFooterNetworkRetryBinding>(R.layout.item_footer_network_retry) {

    init {
        super.id("FooterErrorItem")
    }
    override fun ItemFooterNetworkRetryBinding.bind() {
        val context = root.context

        // The listener is set again on each bind, so it always calls this instance's callback.
        btnRetry.setOnClickListener {
            onClick()
        }
    }
}
