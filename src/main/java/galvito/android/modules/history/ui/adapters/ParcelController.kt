/*
 * Maps each paged ParcelItem to an Epoxy model, and uses a PlaceHolderItem for any null slot.
 */
package galvito.android.modules.history.ui.adapters

import android.content.Context

import com.airbnb.epoxy.EpoxyModel

import galvito.android.modules.base.lists.BasePagingController
import galvito.android.modules.history.model.ParcelItem
import galvito.android.modules.ui.molecules.list.PlaceHolderItem

class ParcelController(context: Context, private val onClick: (ParcelItem) -> Unit) :
    BasePagingController<ParcelItem>(context) {

    override fun buildItemModel(currentPosition: Int, item: ParcelItem?): EpoxyModel<*> {
        // apply hands back the ParcelItem itself as the model, with setOnClick wired to the
        // constructor's callback.
        return item?.apply { setOnClick { onClick(it) } }
            ?: PlaceHolderItem()
    }
}
