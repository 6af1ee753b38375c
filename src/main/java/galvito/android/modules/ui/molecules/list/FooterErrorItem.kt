/*
 * Shows the footer network-retry layout as one row under a fixed id; each bind sets a new listener
 * on the retry button that runs the supplied callback.
 */
package galvito.android.modules.ui.molecules.list

import galvito.android.R
import galvito.android.databinding.ItemFooterNetworkRetryBinding
import galvito.android.modules.base.lists.ViewBindingModel

class FooterErrorItem(
    private val onClick: () -> Unit,
) :
    ViewBindingModel<ItemFooterNetworkRetryBinding>(R.layout.item_footer_network_retry) {

    init {
        id("FooterErrorItem")
    }

    override fun ItemFooterNetworkRetryBinding.bind() {
        val context = root.context

        btnRetry.setOnClickListener {
            onClick()
        }
    }
}
