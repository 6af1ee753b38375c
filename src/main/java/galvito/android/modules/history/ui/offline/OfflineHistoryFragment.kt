/*
 * Shows a paged list of offline history items with a collapsing toolbar, a search box and a filter
 * drawer at the end edge. onViewCreated inflates the toolbar menu, then setupView wires the
 * toolbar, drawer, list controller and search listeners, and observeViewState feeds the view
 * model's state and paged data to the list. Search submits and filter changes both call
 * viewModel.getHistory, each reading the other's current value so a search keeps the filters and a
 * filter change keeps the query. The search view, filter view and controller belong to the view
 * and are cleared in onDestroyView.
 */
package galvito.android.modules.history.ui.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.inflate
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOfflineHistoryBinding
import galvito.android.modules.history.model.ParcelHistorySearchModel
import galvito.android.modules.history.mvi.offline.OfflineHistoryIntent
import galvito.android.modules.history.ui.HistoryFilterView
import galvito.android.modules.history.ui.offline.adapters.OfflineHistoryController
import galvito.android.modules.history.viewmodel.OfflineHistoryViewModel
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class OfflineHistoryFragment : Hilt_OfflineHistoryFragment() {

    /**
     * activityViewModels shares this instance with the hosting activity, so its state outlives
     * this fragment's view.
     */
    val viewModel: OfflineHistoryViewModel by activityViewModels()

    private val binding by viewBinding(FragmentOfflineHistoryBinding::bind)

    private var searchViewAndroidActionBar: SearchView? = null

    private var controller: OfflineHistoryController? = null

    private var filterView: HistoryFilterView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentOfflineHistoryBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupView, because setupToolbar looks up action_search and action_filter
        // in this menu and casts the search item's action view.
        binding.toolbar.inflateMenu(R.menu.menu_history)

        setupView()
        observeViewState()
    }

    private fun setupView() {
        val navController = findNavController()
        // With no top-level destinations the toolbar shows a navigation icon everywhere;
        // setupToolbar later replaces its click with a back press.
        val appBarConfiguration = AppBarConfiguration(emptySet())

        binding.collapsingToolbarLayout.setupWithNavController(
            binding.toolbar,
            navController,
            appBarConfiguration
        )

        binding.drawer.createSecondaryDrawer()?.let {
            binding.drawer.addView(it)
        }

        // A tapped row reaches the view model only while the current state allows viewing history;
        // otherwise a permission error is shown over the root view.
        controller = OfflineHistoryController(requireContext()) {
            if (viewModel.state.canViewHistory) {
                viewModel.dispatch(OfflineHistoryIntent.SelectHistoryItem(historyItem = it))
            } else {
                showErrorMessage(R.string.history_list_error_permission, binding.root)
            }
        }
        binding.recyclerViewHistory.adapter = controller?.adapter

        setupToolbar()
    }

    private fun observeViewState() {
        // The list is hidden whenever the state says history can't be viewed.
        viewModel.observe(viewLifecycleOwner, {
            binding.recyclerViewHistory.isVisible = it.canViewHistory
        })

        viewModel.pagedHistory.observe(viewLifecycleOwner) { result ->
            viewLifecycleOwner.lifecycleScope.launch {
                controller?.submitData(result)
            }
        }
    }

    private fun DrawerLayout.createSecondaryDrawer(): ViewGroup? {
        val view = inflate(R.layout.history_filter_drawer)
                as HistoryFilterView

        filterView = view
        view.setupView(isMultimailroom = false)

        // Unlocked at END so the drawer can also be swiped open, not only opened from the filter
        // menu item.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)

        // On a filter change, the search view's current text is lowercased and sent with the new
        // options.
        filterView?.listener = { historyState ->
            val query = searchViewAndroidActionBar?.query.toString().lowercase()

            viewModel.getHistory(query = query, options = historyState)
        }

        return filterView
    }

    private fun setupToolbar() {
        val searchItem = binding.toolbar.menu.findItem(R.id.action_search)
        searchViewAndroidActionBar = searchItem.actionView as SearchView
        searchViewAndroidActionBar?.setSubmitButtonEnabled(true)
        searchViewAndroidActionBar?.setOnQueryTextListener(object
            : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val queryString = query.trim()

                // Without a filter view, a default search model is sent so the submit still runs.
                val historyState = filterView?.historyState
                    ?: ParcelHistorySearchModel()

                viewModel.getHistory(query = queryString, options = historyState)

                // Consume search
                searchViewAndroidActionBar?.clearFocus()

                // true tells SearchView the submit was handled here.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the box reloads history with an empty query; this call passes no filter
                // options, unlike the submit path.
                if (newText.isNullOrEmpty()) {
                    viewModel.getHistory(query = "")
                }

                // false leaves the change to SearchView; typing alone never starts a search.
                return false
            }
        })

        val filterItem = binding.toolbar.menu.findItem(R.id.action_filter)
        filterItem?.setOnMenuItemClickListener {
            // The drawer opens only if the filter view exists; the click is consumed either way.
            filterView?.let {
                binding.drawer.openDrawer(GravityCompat.END)
            }

            true
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Cleared with the view; setupView sets them again when the view is recreated.
        searchViewAndroidActionBar = null
        filterView = null
        controller = null

        super.onDestroyView()
    }

}
