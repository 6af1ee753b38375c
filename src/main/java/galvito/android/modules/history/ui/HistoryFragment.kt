/*
 * Hosts a two-page history screen: a ViewPager2 with synced and pending tab fragments, a toolbar
 * search field and an end-side filter drawer, all of which send intents to a HistoryViewModel. The
 * filters from the navigation arguments are sent once with dispatch, while search and drawer
 * changes go through dispatchDebounce. The view model's state pushes the current filter options
 * back into the drawer, side effects show messages or navigate, and paged history goes to
 * controller while the view is at least started. onViewCreated runs setupView before
 * processArguments, so the pager already has its adapter when a tab is selected.
 */
package galvito.android.modules.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.inflate
import com.galvito.mvi.extension.observe
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHistoryBinding
import galvito.android.modules.history.model.ParcelHistorySearchModel
import galvito.android.modules.history.model.ParcelHistorySearchStatusModel
import galvito.android.modules.history.mvi.HistoryIntent
import galvito.android.modules.history.mvi.HistorySideEffect
import galvito.android.modules.history.viewmodel.HistoryViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.parcels.ui.controller.PagedParcelSelectController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Displays synced and pending history entries in tabs, allowing users to search
 * and filter entries based on their state.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
internal class HistoryFragment : Hilt_HistoryFragment() {
    /**
     * Paging data is forwarded here only while this is non-null; onDestroyView clears it.
     */
    var controller: PagedParcelSelectController? = null

    /**
     * Scoped to the history navigation graph, so the same instance lives while that graph is on
     * the back stack and keeps the applied filters across view recreation.
     */
    private val viewModel: HistoryViewModel by hiltNavGraphViewModels(R.id.nav_graph_history)
    private val binding: FragmentHistoryBinding by viewBinding(FragmentHistoryBinding::bind)

    private val args: HistoryFragmentArgs by navArgs()

    private var filterView: HistoryFilterView? = null

    /** Set once the arguments are applied, so a view recreated on return keeps the user's filter. */
    private var argumentsProcessed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHistoryBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root

        setupView()
        observeState()
        if (!argumentsProcessed) processArguments()
    }

    private fun processArguments() {
        // Stays empty when no filter flag is set, so an empty status list is dispatched; with
        // filterHeld and filterPickedUp set it becomes [HELD, RETRIEVED].
        val statusList = mutableListOf<ParcelHistorySearchStatusModel>()

        if (args.params.pendingTab) {
            // Page 1 is the UNSYNCED tab; false jumps there without a scroll animation.
            binding.pager.setCurrentItem(1, false)
        }

        // Apply requested status filters
        if (args.params.filterExpected) statusList.add(ParcelHistorySearchStatusModel.EXPECTED)
        if (args.params.filterHeld) statusList.add(ParcelHistorySearchStatusModel.HELD)
        if (args.params.filterCollected) statusList.add(ParcelHistorySearchStatusModel.COLLECTED)
        // The picked-up flag maps to the RETRIEVED status.
        if (args.params.filterPickedUp) statusList.add(ParcelHistorySearchStatusModel.RETRIEVED)

        // Sent with plain dispatch rather than dispatchDebounce, unlike the drawer and search
        // changes.
        viewModel.dispatch(
            HistoryIntent.Filter(ParcelHistorySearchModel(statues = statusList))
        )
        argumentsProcessed = true
    }

    private fun setupView() {
        val navController = findNavController()
        // An empty top-level destination set means this screen is never treated as top-level, so
        // the toolbar shows an up button; the fallback listener returns false when navigateUp has
        // nowhere to go.
        val configuration = AppBarConfiguration.Builder(setOf<Int>())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController, configuration)

        // The inflated filter view becomes a child of the DrawerLayout; on a null result nothing
        // is added.
        createSecondaryDrawer(binding.drawer)?.let(binding.drawer::addView)

        setupToolbar()
        renderViewPager()
        renderTabLayer()
    }

    private fun renderViewPager() {
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // The page count must match the size of tabList, which renderTabLayer indexes by
            // position.
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HistoryTabFragment.create(HistoryTabFragment.HistoryTabMode.SYNCED)
                1 -> HistoryTabFragment.create(HistoryTabFragment.HistoryTabMode.UNSYNCED)
                // Should not happen
                else -> HistoryTabFragment.create(HistoryTabFragment.HistoryTabMode.SYNCED)
            }
        }
    }

    private fun renderTabLayer() {
        // Tab titles are looked up by page position, so tabList order must follow the adapter: 0
        // is synced and 1 is pending.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabList[position])
        }.attach()
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so state and side effects are delivered only while this
        // view exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = {
                filterView?.setState(it.query.options)
            },
            sideEffect = {
                when (it) {
                    is HistorySideEffect.Notification -> showMessage(it.messageId, binding.root)
                    is HistorySideEffect.Error -> showErrorMessage(it.messageId, binding.root)
                    is HistorySideEffect.Navigate -> handleNavigation(it.navigation)
                }
            }
        )

        val owner = viewLifecycleOwner
        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it is started again; collectLatest drops work for an older value once a newer one
        // arrives, and values are ignored while controller is null.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pagedHistory.collectLatest {
                    controller?.submitData(it)
                }
            }
        }
    }

    /**
     * Both references are dropped with the view; createSecondaryDrawer sets filterView again
     * when the view is recreated.
     */
    override fun onDestroyView() {
        filterView = null
        controller = null
        super.onDestroyView()
    }

    private fun handleNavigation(effect: NavigationEffect) {
        try {
            when (effect) {
                is NavigationEffect.Action -> findNavController().navigate(effect.actionId, effect.bundle)
                is NavigationEffect.Direction -> findNavController().navigate(effect.direction)
                NavigationEffect.Up -> findNavController().navigateUp()
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    private fun createSecondaryDrawer(drawer: DrawerLayout): ViewGroup? {
        // The cast requires the drawer layout's root to be a HistoryFilterView;
        // multimailroomEnabled is read once from the state at creation time.
        filterView = drawer.inflate(R.layout.history_filter_drawer) as HistoryFilterView
        filterView?.setupView(viewModel.state.multimailroomEnabled)

        // Unlocks only the end-side drawer so it can be swiped open as well as opened from the
        // menu.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)
        // Each filter change from the drawer is debounced before it reaches the view model.
        filterView?.listener = { viewModel.dispatchDebounce(HistoryIntent.Filter(it)) }
        return filterView
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_history)

        // Search handler
        val menu = binding.toolbar.menu
        val searchView = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        searchView.isSubmitButtonEnabled = true
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Surrounding spaces are trimmed, so "  abc " is searched as "abc".
                viewModel.dispatchDebounce(HistoryIntent.Search(query.trim()))

                // Drop focus from search to handle keyboard dismiss
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // If search text has been cleared reset the search
                if (newText.isNullOrEmpty()) {
                    viewModel.dispatchDebounce(HistoryIntent.Search(""))
                }
                // Returning false leaves the text change to SearchView's default handling.
                return false
            }
        })

        menu.findItem(R.id.action_filter)?.let {
            it.setOnMenuItemClickListener {
                // The drawer is opened only while the filter view exists, and returning true
                // consumes the click either way.
                if (filterView != null) {
                    binding.drawer.openDrawer(GravityCompat.END)
                }
                true
            }
        }
    }

    companion object {
        /**
         * Title resources in page order, matching the two pages built in renderViewPager.
         */
        private val tabList = listOf(
            R.string.history_tab_synced,
            R.string.history_tab_pending
        )
    }
}
