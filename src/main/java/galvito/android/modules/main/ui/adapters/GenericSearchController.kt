/*
 * Supplies a paging controller for search results that passes the base class its footer, loading,
 * error, empty and offline rows and turns each loaded item into a list model. The footer error row
 * calls retry(), while the error, empty and no-network rows call refresh().
 */
package galvito.android.modules.main.ui.adapters

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.core.ui.molecules.list.FooterErrorItem
import com.galvito.core.ui.molecules.list.FooterLoadingItem
import com.galvito.core.ui.molecules.list.LoadingItem
import com.galvito.core.ui.molecules.list.component.ComponentEmptyListItem
import com.galvito.core.ui.molecules.list.component.ComponentErrorItem
import com.galvito.core.ui.molecules.list.component.ComponentNoNetworkItem

import galvito.android.modules.main.model.GenericSearchItem

class GenericSearchController(
    context: Context,
    private val onClick: (GenericSearchItem) -> Unit
) : BasePagingController<GenericSearchItem>(context) {

    override var loadMoreView: ViewBindingModel<*> = FooterLoadingItem()
    override var loadMoreErrorView: ViewBindingModel<*> = FooterErrorItem { retry() }
    override var refreshingView: ViewBindingModel<*>? = LoadingItem()
    override var errorView: ViewBindingModel<*> = ComponentErrorItem({
            refresh()
    })
    override var emptyView: ViewBindingModel<*>? =
        ComponentEmptyListItem(onClick = {
                refresh()
        })
    override var noNetworkView: ViewBindingModel<*> = ComponentNoNetworkItem({
            refresh()
    })

    override fun buildItemModel(
        currentPosition: Int,
        item: GenericSearchItem?
    ): EpoxyModel<*> {
        // The handler is reassigned on every build, so taps on a reused item reach this
        // controller's onClick.
        item?.onClick = { onClick.invoke(it) }
        return item as EpoxyModel<*>
    }
}
