package com.galvito.core.ui.lists

import android.content.Context
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.galvito.core.ui.molecules.list.FooterErrorItem
import com.galvito.core.ui.molecules.list.FooterLoadingItem
import com.galvito.core.ui.molecules.list.LoadingItem
import com.galvito.core.ui.molecules.list.screen.ScreenEmptyListItem
import com.galvito.core.ui.molecules.list.screen.ScreenErrorItem
import com.galvito.core.ui.molecules.list.screen.ScreenNoNetworkItem
import java.io.IOException

/**
 * Paging Epoxy controller.
 *
 * Attach Epoxy item to be shown depending on paging state
 *
 * [T] - type of paged items
 *
 * [context] - Android context
 */
abstract class BasePagingController<T : Any>(
    protected val context: Context,
) : PagingDataEpoxyController<T>(
    EpoxyAsyncUtil.getAsyncBackgroundHandler(),
    EpoxyAsyncUtil.getAsyncBackgroundHandler()
) {
    /**
     * ViewModel to be added at the end of list when loading
     */
    protected open var loadMoreView: ViewBindingModel<*> = FooterLoadingItem()

    /**
     * ViewModel to be added at the end of list when failed to load next page
     */
    protected open var loadMoreErrorView: ViewBindingModel<*> = FooterErrorItem { retry() }

    /**
     * ViewModel to be added to the list when refreshing
     */
    protected open var refreshingView: ViewBindingModel<*>? = LoadingItem()

    /**
     * ViewModel to be added to the list when refresh failed
     */
    protected open var errorView: ViewBindingModel<*> = ScreenErrorItem({ refresh() })

    /**
     * ViewModel to be added to the list when there is nothing to show
     */
    protected open var emptyView: ViewBindingModel<*>? = ScreenEmptyListItem { refresh() }

    /**
     * ViewModel to be added to the list when there is no network
     */
    protected open var noNetworkView: ViewBindingModel<*> = ScreenNoNetworkItem({ refresh() })

    /**
     * Add extra models before the paged ones
     */
    open fun addExtraModels() { /* NO-OP */ }

    /**
     * Extra models are added first so they appear above the paged items.
     */
    override fun addModels(models: List<EpoxyModel<*>>) {
        addExtraModels()

        super.addModels(models)

        val append = loadState?.append

        // Together with the next line, this adds the loading footer whenever append is Loading,
        // whether or not any paged models exist.
        loadMoreView.addIf(append is LoadState.Loading && models.isEmpty(), this)
        loadMoreView.addIf(append is LoadState.Loading && models.isNotEmpty(), this)

        // The error footer needs at least one paged model. With an empty list, the refresh state
        // picks the full-screen item instead.
        loadMoreErrorView.addIf(append is LoadState.Error && models.isNotEmpty(), this)

        // A subclass can set this to null so that no item is shown while refreshing.
        refreshingView?.addIf(loadState?.refresh is LoadState.Loading, this)

        // The empty screen needs three things: refresh has finished, append reports the end of
        // pagination, and nothing was loaded. This keeps it from showing before the first page
        // arrives.
        val shouldShowIdleScreen =
            loadState?.refresh is LoadState.NotLoading && loadState?.append?.endOfPaginationReached == true && models.isEmpty()

        emptyView?.addIf(shouldShowIdleScreen, this)

        (loadState?.refresh as? LoadState.Error)?.let {
            // An IOException counts as no network. Any other error gets the generic error screen.
            noNetworkView.addIf(it.error is IOException, this)
            errorView.addIf(it.error !is IOException, this)
        }
    }

    /**
     * Current paging load state
     */
    protected var loadState: CombinedLoadStates? = null
        set(value) {
            // Each load state change rebuilds the models, so the footers and screen items follow
            // the current state.
            field = value
            requestModelBuild()
        }

    /**
     * loadState stays null until the first callback, so until then no state-based item is added.
     */
    init {
        addLoadStateListener {
            loadState = it
        }
    }
}
