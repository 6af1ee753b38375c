/*
 * Network-retry row from the item_component_network_retry layout; tapping its retry button runs
 * the onClick callback passed in by the caller.
 */
package com.galvito.core.ui.molecules.list.component

import com.galvito.core.R
import com.galvito.core.databinding.ItemComponentNetworkRetryBinding
import com.galvito.core.ui.lists.ViewBindingModel

class ComponentNoNetworkItem(private val onClick: () -> Unit, val connection: Boolean = false) :
    ViewBindingModel<ItemComponentNetworkRetryBinding>(R.layout.item_component_network_retry) {

    init {
        // The id is constant, so each instance of this model has the same id.
        super.id("noNetwork")
    }
    override fun ItemComponentNetworkRetryBinding.bind() {
        val context = root.context

        // The listener is set anew on each bind, so taps reach the callback of the model bound
        // last.
        btnRetry.setOnClickListener {
            onClick()
        }
    }
}
