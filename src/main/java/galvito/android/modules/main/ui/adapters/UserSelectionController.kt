/*
 * Builds models for a paged list of users. Each item gets the controller's click callback, and a
 * null item is shown as a PlaceHolderItem.
 */
package galvito.android.modules.main.ui.adapters

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.core.ui.molecules.list.PlaceHolderItem

class UserSelectionController(
    context: Context,
    private val onClick: (UserSelectionItem) -> Unit
) : BasePagingController<UserSelectionItem>(context) {

    override var emptyView: ViewBindingModel<*>? = null

    override fun buildItemModel(
        currentPosition: Int,
        item: UserSelectionItem?
    ): EpoxyModel<*> {
        item?.onClick = { onClick.invoke(it) }
        return item ?: PlaceHolderItem()
    }
}
