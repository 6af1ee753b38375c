/*
 * Shows the empty-list layout as one list row under a fixed id, and runs the callback given at
 * construction when its refresh button is tapped.
 */
package galvito.android.modules.ui.molecules.list

import galvito.android.R
import galvito.android.databinding.ItemEmptyListBinding
import com.galvito.core.ui.lists.ViewBindingModel

class EmptyListItem(
    private val onClick: () -> Unit
) : ViewBindingModel<ItemEmptyListBinding>(R.layout.item_empty_list) {
    init {
        id("EmptyListItem")
    }

    override fun ItemEmptyListBinding.bind() {
        val context = root.context

        btnRefresh.setOnClickListener { onClick() }
    }
}
