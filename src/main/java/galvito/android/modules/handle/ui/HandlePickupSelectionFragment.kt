/*
 * Shows a pickup selection screen: a toolbar with search and camera actions above a two-page pager
 * of tab fragments, one for sites and one for drop-off locations. onViewCreated wires the toolbar,
 * menu, pager and tab labels, then renders state from a HandleViewModel. In that state, loading
 * toggles the progress bar and dropoffEnabled shows or hides the tab strip. Submitted search text
 * is trimmed and lowercased and sent as a FilterPickup intent. An empty query sends an empty
 * filter to reset the list.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandlePickupSelectionBinding
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.mvi.handle.PickupSelectionMode
import galvito.android.modules.handle.viewmodel.HandleViewModel

@AndroidEntryPoint(Fragment::class)
class HandlePickupSelectionFragment: Hilt_HandlePickupSelectionFragment(R.layout.fragment_handle_pickup_selection) {

    /**
     * Scoped to nav_graph_handle rather than this fragment, so the same instance is shared by any
     * fragment in that graph that requests it this way.
     */
    private val viewModel: HandleViewModel by hiltNavGraphViewModels(R.id.nav_graph_handle)
    private val binding by viewBinding(FragmentHandlePickupSelectionBinding::bind)

    companion object {
        // Indexed by pager position in renderTabLayer, so order must match createFragment: 0 is
        // site, 1 is drop-off.
        private val tabList = listOf(R.string.move_pickup_selection_tab_site, R.string.move_pickup_selection_tab_dropoff)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observeState()
    }

    private fun setupView() {
        setupAppbar()
        setupMenu()
        renderViewPager()
        renderTabLayer()
    }

    private fun observeState() {
        // Collection is tied to viewLifecycleOwner, so the state lambda stops before the view and
        // its binding are destroyed.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = {
                binding.progressIndicator.isVisible = it.loading
                binding.tabLayout.isVisible = it.dropoffEnabled
            },
            sideEffect = { }
        )
    }

    private fun renderViewPager() {
        // Passing this makes the tab pages child fragments of this one.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    1 -> HandlePickupSelectionTabFragment.create(PickupSelectionMode.DROPOFF_LOCATIONS)
                    0 -> HandlePickupSelectionTabFragment.create(PickupSelectionMode.SITE)
                    else -> HandlePickupSelectionTabFragment.create(PickupSelectionMode.SITE)
                }
            }
        }
    }

    private fun renderTabLayer() {
        // The pager adapter must already be set, which is why setupView calls renderViewPager
        // before this.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabList[position])
        }.attach()
    }

    private fun setupAppbar() {
        // This runs only when the nav controller cannot navigate up itself; returning true marks
        // the up action as handled.
        val onNavigateUpListener = AppBarConfiguration.OnNavigateUpListener {
            activity?.onBackPressed()
            true
        }
        val appBarConfiguration = AppBarConfiguration
            .Builder()
            .setFallbackOnNavigateUpListener(onNavigateUpListener)
            .build()
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
    }

    private fun setupMenu() {
        binding.toolbar.inflateMenu(R.menu.menu_retrieve)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Consumed without action because the SearchView action view handles its own
                // expansion.
                R.id.item_search -> { true }
                R.id.item_camera -> {
                    viewModel.dispatch(HandleIntent.ScanSite)
                    true
                }
                else -> false
            }
        }

        val searchViewItem = binding.toolbar.menu.findItem(R.id.item_search)
        val searchView = MenuItemCompat.getActionView(searchViewItem) as SearchView
        // For example, a 1080 px wide screen gives a 756 px limit.
        searchView.maxWidth = (resources.displayMetrics.widthPixels * 0.7).toInt()
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(object:
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(filter: String): Boolean {
                // For example, "  Dock A " becomes "dock a".
                val filter = filter.trim().lowercase()
                viewModel.dispatch(HandleIntent.FilterPickup(filter))
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(filter: String): Boolean {
                // Reset to all when search view has no text.
                if (filter.isEmpty()) {
                    viewModel.dispatch(HandleIntent.FilterPickup(""))
                }
                // Returning false leaves default handling to SearchView; non-empty typing does not
                // filter until submit.
                return false
            }
        })
        // Opening search with an empty query clears any filter left from an earlier search.
        searchView.setOnSearchClickListener {
            // Reset to all when search view has no text.
            if (searchView.query.isEmpty()) {
                viewModel.dispatch(HandleIntent.FilterPickup(""))
            }
        }
    }
}
