/*
 * Shows the generic error layout as one list row under a fixed id; tapping its retry button runs
 * the callback given at construction.
 */
package galvito.android.modules.ui.molecules.list

import galvito.android.R
import galvito.android.databinding.ItemGenericErrorBinding
import com.galvito.core.ui.lists.ViewBindingModel

class ErrorItem(
    private val onClick: () -> Unit,
    val connection: Boolean = false,
) :
    ViewBindingModel<ItemGenericErrorBinding>(R.layout.item_generic_error) {

    init {
        id("noNetwork")
    }

    override fun ItemGenericErrorBinding.bind() {
        val context = root.context

        btnRetry.setOnClickListener {
            onClick()
        }
    }
}
