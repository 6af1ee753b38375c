/*
 * Turns each paged history entry into its Epoxy model; an empty (null) slot becomes a
 * PlaceHolderItem instead.
 */
package galvito.android.modules.history.ui.adapters

import android.content.Context

import com.airbnb.epoxy.EpoxyModel

import galvito.android.modules.base.lists.BasePagingController
import galvito.android.modules.history.model.HistoryItem
import galvito.android.modules.ui.molecules.list.PlaceHolderItem

class HistoryController(context: Context, private val onClick: (HistoryItem) -> Unit) :
    BasePagingController<HistoryItem>(context) {
    override fun buildItemModel(currentPosition: Int, item: HistoryItem?): EpoxyModel<*> {
        // apply returns the same HistoryItem, which serves as the row's model once the caller's
        // click callback is attached.
        return item?.apply { setOnClick { onClick(it) } }
            ?: PlaceHolderItem()
    }
}
