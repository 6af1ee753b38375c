/*
 * Builds the Epoxy models for a paged user list. Each loaded UserItem gets click and long-click
 * handlers that pass its id to the controller's callbacks.
 */
package galvito.android.modules.manageUsers.ui.adapter

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.core.ui.molecules.list.PlaceHolderItem
import galvito.android.modules.manageUsers.model.UserItem

class PagedUsersController(
    context: Context,
    private val onClick: (id: String) -> Unit,
    private val onLongClick: (id: String) -> Unit
) : BasePagingController<UserItem>(context) {
    /**
     * No empty-state model is supplied.
     */
    override var emptyView: ViewBindingModel<*>? = null

    override fun buildItemModel(currentPosition: Int, item: UserItem?): EpoxyModel<*> {
        // Handlers are set again on every build, so a reused item always calls these callbacks.
        // Null items skip this step.
        item?.onClick = { onClick(item.id) }
        item?.onLongClick = { onLongClick(item.id) }
        // Items not yet loaded by the pager are shown as placeholders
        return (item as? EpoxyModel<*>) ?: PlaceHolderItem()
    }
}
