/*
 * Turns paged OutboundHistoryItem entries into list models: a present item is itself the returned
 * model, and a null item becomes a PlaceHolderItem.
 */
package galvito.android.modules.outbounds.ui.history

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.molecules.list.PlaceHolderItem
import galvito.android.modules.outbounds.model.OutboundHistoryItem

class OutboundHistoryController(
    context: Context,
    private val onClick: (OutboundHistoryItem) -> Unit,
) : BasePagingController<OutboundHistoryItem>(context) {
    override fun buildItemModel(
        currentPosition: Int,
        item: OutboundHistoryItem?,
    ): EpoxyModel<*> {
        // The click callback is attached each time the model is built, so taps reach the
        // constructor's onClick.
        item?.onClick = { onClick(it) }
        return (item ?: PlaceHolderItem())
    }
}
