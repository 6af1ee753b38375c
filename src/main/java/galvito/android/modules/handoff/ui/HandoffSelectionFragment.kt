/*
 * Shows a two-tab pager with a toolbar search that sends queries to a view model shared across the
 * handoff navigation graph. onViewCreated binds the collapsing toolbar to the nav controller, then
 * setupView builds the search menu, the pager adapter and the tab mediator in that order.
 * Submitting a query, clearing the text or opening an empty search all call searchParcel, and an
 * empty string resets the filter.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandoffSelectionBinding
import galvito.android.modules.handoff.viewmodel.HandoffViewModel

@AndroidEntryPoint(Fragment::class)
class HandoffSelectionFragment : Hilt_HandoffSelectionFragment() {

    // Scoped to the handoff navigation graph
    private val viewModel: HandoffViewModel by hiltNavGraphViewModels(R.id.nav_graph_handoff)

    /**
     * Binds against the view inflated in onCreateView, so it is only usable after that view
     * exists.
     */
    private val binding by viewBinding(FragmentHandoffSelectionBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_handoff_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Building this from the graph treats the graph's start destination as top-level, so that
        // screen shows no up arrow.
        val appbarConfiguration = AppBarConfiguration(findNavController().graph)
        binding.collapsingToolbarLayout.apply {
            setupWithNavController(
                binding.toolbar,
                findNavController(),
                appbarConfiguration
            )
        }
        binding.toolbar.apply {
            // Replaces the click handling set by setupWithNavController, routing the toolbar icon
            // to the activity's back press instead.
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        setupView()
    }

    private fun setupView() {
        setupToolbar()
        // Must run before renderTabLayer, since TabLayoutMediator.attach needs the pager to
        // already have an adapter.
        renderViewPager()
        renderTabLayer()
        binding.apply {
            btnFinish.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private fun renderViewPager() {
        binding.pager.adapter =
            object : FragmentStateAdapter(this@HandoffSelectionFragment) {
                override fun createFragment(position: Int): Fragment = when(position) {
                    0 -> HandoffSelectionInternalTabFragment.create()
                    1 -> HandoffSelectionExternalTabFragment.create()
                    else -> HandoffSelectionInternalTabFragment.create()
                }

                override fun getItemCount(): Int = 2
            }
    }

    private fun renderTabLayer() {
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabList[position])
        }.attach()
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_search)
        val searchItem = binding.toolbar.menu.findItem(R.id.item_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        // On a screen 1080 pixels wide, the search field can grow to at most 756 pixels.
        searchView.maxWidth = (resources.displayMetrics.widthPixels * 0.7).toInt()
        searchView.isSubmitButtonEnabled = false

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(filter: String): Boolean {
                viewModel.searchParcel(filter)
                hideKeyboard()
                // Returning true marks the submit as handled, so SearchView takes no default
                // action.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text resets the filter; returning false leaves SearchView's default
                // handling in place.
                if (newText.isEmpty())
                    viewModel.searchParcel("")
                return false
            }
        })
        searchView.setOnSearchClickListener {
            // Opening the search with no query also resets the filter.
            if (searchView.query.isEmpty())
                viewModel.searchParcel("")
        }
    }

    companion object {
        private val tabList = listOf(
            R.string.handoff_selection_tab_internal,
            R.string.handoff_selection_tab_external,
        )
    }
}
