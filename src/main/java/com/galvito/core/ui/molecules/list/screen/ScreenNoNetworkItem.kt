/*
 * List model for a no-network state. It binds the network-retry layout and invokes the caller's
 * onClick each time its retry button is tapped.
 */
package com.galvito.core.ui.molecules.list.screen

import com.galvito.core.R
import com.galvito.core.databinding.ItemScreenNetworkRetryBinding
import com.galvito.core.ui.lists.ViewBindingModel

class ScreenNoNetworkItem(private val onClick: () -> Unit, val connection: Boolean = false) :
    ViewBindingModel<ItemScreenNetworkRetryBinding>(R.layout.item_screen_network_retry) {
    init {
        // Constant id, the same one the generic error item uses.
        super.id("noNetwork")
    }

    override fun ItemScreenNetworkRetryBinding.bind() {
        with(this) {
            val context = root.context

            btnRetry.setOnClickListener {
                onClick()
            }
        }
    }

}
