/*
 * Feeds held-parcel statistic rows into a paging Epoxy list and supplies the placeholder models
 * the base controller shows while loading, on failure, on an empty result or without network. Row
 * taps pass through buildItemModel to the constructor's onClick, so the hosting screen decides
 * what a location id, or null, opens.
 */
package galvito.android.modules.handle.ui.controllers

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
import galvito.android.modules.handle.models.HeldParcelStatItem

/**
 * Paging list of HeldParcelStatItem rows; a row tap passes its dropoff location id (null: undesignated) to onClick.
 */
class HandledStatisticsController(
    context: Context,
    private val onClick: (locationId: String?) -> (Unit)
) : BasePagingController<HeldParcelStatItem>(context) {

    override var loadMoreView: ViewBindingModel<*> = FooterLoadingItem()
    /**
     * The load-more failure footer calls retry(), whereas the full-screen error, empty and
     * no-network states below call refresh().
     */
    override var loadMoreErrorView: ViewBindingModel<*> = FooterErrorItem {
        retry()
    }
    override var refreshingView: ViewBindingModel<*>? = LoadingItem()
    override var errorView: ViewBindingModel<*> = ComponentErrorItem({
        refresh()
    })

    override var emptyView: ViewBindingModel<*>? = ComponentEmptyListItem {
        refresh()
    }

    override var noNetworkView: ViewBindingModel<*> = ComponentNoNetworkItem({
        refresh()
    })

    override fun buildItemModel(
        currentPosition: Int,
        item: HeldParcelStatItem?
    ): EpoxyModel<*> {
        // The row item is itself the Epoxy model, and its onClick is reassigned on every build, so
        // a rebuilt row still forwards taps to this controller's callback.
        return item?.apply {
            onClick = {
                this@HandledStatisticsController.onClick(it)
            }
        } as EpoxyModel<*>
    }


}
