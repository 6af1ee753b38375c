/*
 * Shows the network-retry layout as one row under a fixed id; each bind attaches a listener to the
 * retry button that runs the callback given at construction.
 */
package galvito.android.modules.ui.molecules.list

import galvito.android.R
import galvito.android.databinding.ItemNetworkRetryBinding
import com.galvito.core.ui.lists.ViewBindingModel

class NoNetworkItem(
    private val onClick: () -> Unit,
    val connection: Boolean = false,
) :
    ViewBindingModel<ItemNetworkRetryBinding>(R.layout.item_network_retry) {

    init {
        id("noNetwork")
    }

    override fun ItemNetworkRetryBinding.bind() {
        val context = root.context

        btnRetry.setOnClickListener {
            onClick()
        }
    }
}
