/*
 * Shows a paged list of tenants for the outbound log and sends the chosen tenant to the log's
 * activity-scoped view model as a SelectTenant intent. A fragment-scoped view model supplies the
 * pages, and the fragment collects them into the adapter for as long as its view lives. Search
 * text from the options menu is trimmed and lowercased, then passed to that view model's
 * filterTenants.
 */
package galvito.android.modules.outbounds.ui.log

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundSelectTenantBinding
import galvito.android.modules.outbounds.mvi.log.OutboundLogIntent
import galvito.android.modules.outbounds.ui.adapters.TenantAdapter
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogViewModel
import galvito.android.modules.outbounds.viewmodel.log.OutboundSelectTenantViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class OutboundLogSelectTenantFragment :
    Hilt_OutboundLogSelectTenantFragment(R.layout.fragment_outbound_select_tenant) {

    private val viewModel: OutboundSelectTenantViewModel by viewModels()
    /**
     * Scoped to the activity, so the selection dispatched here reaches the same
     * OutboundLogViewModel instance that the activity's other screens use.
     */
    private val activityViewModel: OutboundLogViewModel by activityViewModels()
    /**
     * Created in setupView and cleared in onDestroy; nullable because it only exists between those
     * two points.
     */
    private var adapter: TenantAdapter? = null

    private val binding: FragmentOutboundSelectTenantBinding by viewBinding(FragmentOutboundSelectTenantBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu is not called, so the search item
        // would never be added.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        adapter = TenantAdapter { tenant ->
            activityViewModel.dispatch(OutboundLogIntent.SelectTenant(tenant))
        }

        binding.recyclerTenants.apply {
            layoutManager = LinearLayoutManager(this@OutboundLogSelectTenantFragment.context)
            adapter = this@OutboundLogSelectTenantFragment.adapter
        }

        // collectLatest cancels an unfinished submitData when newer paging data arrives, and the
        // view lifecycle scope stops collection when the view is destroyed.
        this.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow.collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)

        val searchItem: MenuItem = menu.findItem(R.id.item_search)
        val searchView: SearchView =
            MenuItemCompat.getActionView(searchItem) as SearchView
        // Caps the search field at 70% of screen width, for example 1080 px gives 756.
        searchView.maxWidth = (resources.displayMetrics.widthPixels * 0.7).toInt()
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(filter: String): Boolean {
                viewModel.filterTenants(filter.trim().lowercase())
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.filterTenants(newText.trim().lowercase())
                // Returning false leaves the text change to the SearchView's default handling.
                return false
            }
        })
        // Opening the search with an empty query applies an empty filter.
        searchView.setOnSearchClickListener {
            if (searchView.query.isEmpty()) {
                viewModel.filterTenants("")
            }
        }
    }

    override fun onDestroy() {
        adapter = null
        super.onDestroy()
    }
}
