/*
 * Turns paged offline parcels into list models: loaded items become their own models carrying the
 * constructor's click callback, and null slots become PlaceHolderItem.
 */
package galvito.android.modules.history.ui.offline.adapters

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.molecules.list.PlaceHolderItem

import galvito.android.modules.history.model.offline.OfflineParcelItem

class OfflineParcelController(
    context: Context, private val onClick: (OfflineParcelItem) -> Unit
) : BasePagingController<OfflineParcelItem>(context) {

    override fun buildItemModel(
        currentPosition: Int,
        item: OfflineParcelItem?
    ): EpoxyModel<*> = item?.apply {
        // The qualified this selects the controller's callback rather than the item's own onClick
        // property that this assignment sets.
        onClick = this@OfflineParcelController.onClick
    } ?: PlaceHolderItem()

}
