/*
 * Lets the user search for a parcel recipient and pick one, sharing the parcel details view model
 * with the rest of its navigation graph. Typed queries go to queryRecipients, a chosen item
 * dispatches ChangeRecipient with its id, and results from tenantSearchFlow refill the list while
 * the view is started.
 */
package galvito.android.modules.parcels.ui

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import galvito.android.R
import galvito.android.modules.parcels.mvi.ParcelDetailsIntent
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorBottomSheet
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class TenantSearchSelectorBottomSheet: SearchSelectorBottomSheet() {

    /**
     * Scoped to the nav_graph_parcel_details graph, so this sheet shares one view model instance
     * with the other screens in that graph.
     */
    private val viewModel: ParcelDetailsViewModel by hiltNavGraphViewModels(R.id.nav_graph_parcel_details)

    override fun getOnQuery(): ((String) -> Unit)? = {
        viewModel.queryRecipients(it)
    }

    override fun getOnSelect(): ((SearchSelectorItem) -> Unit)? = {
        viewModel.dispatch(ParcelDetailsIntent.ChangeRecipient(it.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty query on open fills the list before the user types anything.
        viewModel.queryRecipients("")
        binding.searchViewSelections.queryHint =
            resources.getString(R.string.parcel_change_recipient_search_hint)
        observeState()
    }

    private fun observeState() {
        val tenantSearchFlow = viewModel.tenantSearchFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and collectLatest drops an
            // unfinished update when a newer list arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tenantSearchFlow.collectLatest { tenants ->
                    updateRecyclerView(tenants)
                }
            }
        }
    }

}
