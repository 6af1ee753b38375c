/*
 * Builds a list model for each paged handoff item, wiring its click handlers to the constructor
 * callbacks and returning the item itself, or a placeholder.
 */
package galvito.android.modules.handoff.ui.controller

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.core.ui.molecules.list.PlaceHolderItem
import galvito.android.modules.handoff.model.HandoffSelectItem

class PagedHandoffSelectionController(
        context: Context,
        private val onClick: HandoffSelectItem.() -> Unit,
        private val onLongClick: HandoffSelectItem.() -> Unit
) : BasePagingController<HandoffSelectItem>(context) {

    override fun buildItemModel(currentPosition: Int, item: HandoffSelectItem?): EpoxyModel<*> {
        // A null item skips both handler assignments and, failing the is-check below, becomes a
        // placeholder.
        item?.onClick = { onClick(it) }
        item?.onLongClick = { onLongClick(it) }
        // Items that aren't Epoxy models are shown as a placeholder
        return if (item is EpoxyModel<*>) item else PlaceHolderItem()
    }

    /**
     * Left null, so no empty-state model is supplied.
     */
    override var emptyView: ViewBindingModel<*>? = null
}
