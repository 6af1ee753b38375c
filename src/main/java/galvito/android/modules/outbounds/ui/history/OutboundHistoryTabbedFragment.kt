/*
 * Hosts two pager tabs and an options-menu search that sends each query to the activity-scoped
 * view model. onCreate turns the options menu on, and onViewCreated builds the pager adapter and a
 * TabLayoutMediator that labels the tabs from tabList. onCreateOptionsMenu wires the SearchView to
 * fetch, which picks the pending or collected request by the pager's current page.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundHistoryTabbedBinding
import galvito.android.modules.outbounds.viewmodel.history.OutboundHistoryViewModel

/**
 * Pending and collected outbound batches in two tabs; the search filters the list of the tab
 * shown.
 */
@AndroidEntryPoint(BaseFragment::class)
class OutboundHistoryTabbedFragment : Hilt_OutboundHistoryTabbedFragment() {

    private val binding by viewBinding(FragmentOutboundHistoryTabbedBinding::bind)
    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it gets this
     * one instance.
     */
    private val viewModel: OutboundHistoryViewModel by activityViewModels()

    /**
     * Titles by pager position: 0 is pending, 1 is collected.
     */
    private val tabList = listOf(R.string.history_tab_pending, R.string.parcel_item_status_collected)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called and the search item never
        // appears.
        setHasOptionsMenu(true)
    }

    /**
     * The delegate above binds this same view with bind, so it must inflate the layout of
     * FragmentOutboundHistoryTabbedBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_outbound_history_tabbed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root

        // Passing the fragment makes the tab fragments its children, tied to this fragment's
        // lifecycle.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabList.size

            override fun createFragment(position: Int): Fragment = when (position) {
                // Position 0 must stay the pending tab to match tabList and the check in fetch;
                // every other position gets the collected tab.
                0 -> OutboundHistoryPendingTabFragment()
                else -> OutboundHistoryCollectedTabFragment()
            }
        }
        // The adapter must be set before attach, which throws if the pager has none.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabList[position])
        }.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // The cast throws if item_search in menu_search has no SearchView as its action view.
        val searchView = MenuItemCompat.getActionView(menu.findItem(R.id.item_search)) as SearchView
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The query is trimmed, so "  A12 " is sent as "A12".
                fetch(query.trim())
                this@OutboundHistoryTabbedFragment.hideKeyboard()
                // Returning true marks the submit as handled, so the SearchView skips its default
                // submit action.
                return true
            }

            // Clearing the query brings back the unfiltered list.
            override fun onQueryTextChange(newText: String): Boolean {
                // Typing does not search; only clearing the box refetches, with an empty query.
                if (newText.isEmpty()) fetch("")
                return false
            }
        })
    }

    private fun fetch(query: String) {
        // The page is read when the query is sent, so switching tabs afterwards does not rerun the
        // query on the other tab.
        if (binding.pager.currentItem == 0) viewModel.fetchPending(query) else viewModel.fetchCollected(query)
    }
}
