/*
 * Builds list models for paged offline history: each loaded item is returned as its own model with
 * the constructor's click callback set, and each null page slot gets a PlaceHolderItem.
 */
package galvito.android.modules.history.ui.offline.adapters

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.core.ui.molecules.list.PlaceHolderItem

import galvito.android.modules.history.model.offline.OfflineHistoryItem

class OfflineHistoryController(
    context: Context, private val onClick: (OfflineHistoryItem) -> Unit
) : BasePagingController<OfflineHistoryItem>(context) {

    override fun buildItemModel(
        currentPosition: Int,
        item: OfflineHistoryItem?
    ): EpoxyModel<*> = item?.apply {
        onClick = this@OfflineHistoryController.onClick
    } ?: PlaceHolderItem()

    /**
     * No empty-state model is supplied here.
     */
    override var emptyView: ViewBindingModel<*>? = null

}
