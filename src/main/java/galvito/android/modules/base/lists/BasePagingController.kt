/*
 * Epoxy paging controller that adds status rows around the paged items, based on Paging's combined
 * load state. A load-state listener stores each new state, and its setter requests a model
 * rebuild, so addModels runs again and chooses the footer, full-screen loading, empty, error or
 * no-network item. Subclasses can put models ahead of the page by overriding addExtraModels. Model
 * building and diffing both use Epoxy's async background handler.
 */
package galvito.android.modules.base.lists

import android.content.Context
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import galvito.android.modules.ui.molecules.list.EmptyListItem
import galvito.android.modules.ui.molecules.list.ErrorItem
import galvito.android.modules.ui.molecules.list.FooterErrorItem
import galvito.android.modules.ui.molecules.list.FooterLoadingItem
import galvito.android.modules.ui.molecules.list.LoadingItem
import galvito.android.modules.ui.molecules.list.NoNetworkItem
import java.io.IOException

abstract class BasePagingController<T : Any>(protected val context: Context) :
    PagingDataEpoxyController<T>(
        EpoxyAsyncUtil.getAsyncBackgroundHandler(),
        EpoxyAsyncUtil.getAsyncBackgroundHandler()
    ) {

    protected var loadMoreView = FooterLoadingItem()

    /**
     * The footer calls retry() to re-attempt the failed page append, while the full-screen items
     * call refresh() to reload from the start.
     */
    protected var loadMoreErrorView = FooterErrorItem { retry() }

    protected var refreshingView = LoadingItem()

    protected var errorView = ErrorItem({ refresh() })

    protected var emptyView = EmptyListItem { refresh() }

    protected var noNetworkView = NoNetworkItem({ refresh() })

    /**
     * This stays null until the first callback, so every status check fails and only the page
     * models are shown.
     */
    protected var loadState: CombinedLoadStates? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        addLoadStateListener {
            loadState = it
        }
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        // Extra models come first, ahead of the paged items and status rows.
        addExtraModels()
        super.addModels(models)

        // Load More View
        loadMoreView.addIf(
            ((loadState?.append is LoadState.Loading) and (models.isNotEmpty())),
            this
        )

        // Load More Error View
        loadMoreErrorView.addIf(
            (loadState?.append is LoadState.Error) and (models.isNotEmpty()),
            this
        )

        // Refreshing Loading View
        refreshingView.addIf(
            loadState?.refresh is LoadState.Loading,
            this
        )

        // Refreshing Empty View
        emptyView.addIf(
            (loadState?.refresh is LoadState.NotLoading)
                    && (loadState?.refresh?.endOfPaginationReached == true)
                    && models.isEmpty(),
            this
        )

        // Refreshing Error OR Network View
        val refreshState = loadState?.refresh
        // An IOException shows the no-network item and any other refresh error shows the generic
        // error item, so exactly one of them appears.
        if (refreshState is LoadState.Error) {
            noNetworkView.addIf(refreshState.error is IOException, this)
            errorView.addIf(refreshState.error !is IOException, this)
        }
    }

    open fun addExtraModels() {
    }
}
