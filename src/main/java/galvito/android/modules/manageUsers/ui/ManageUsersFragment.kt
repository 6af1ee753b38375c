/*
 * Shows a paged, searchable list of users and turns taps, long presses, search queries and menu
 * clicks into intents or calls on a view model that is shared across the manage-users navigation
 * graph. onViewCreated builds the toolbar, menu and list controller first, then attaches
 * observers, and only then dispatches the initial intent. Each state emission toggles the FAB, the
 * list and the menu items. Side effects open a delete confirmation dialog, navigate, or show
 * messages. Paging data arrives on a separate flow and is handed to the controller while the view
 * is at least started.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.SimpleCountingIdlingResource
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.danger
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.radius
import com.galvito.mvi.extension.observe
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentManageUsersBinding
import galvito.android.modules.manageUsers.mvi.ManageUsersIntent
import galvito.android.modules.manageUsers.mvi.ManageUsersMenuState
import galvito.android.modules.manageUsers.mvi.ManageUsersSideEffect
import galvito.android.modules.manageUsers.ui.adapter.PagedUsersController
import galvito.android.modules.manageUsers.viewmodel.ManageUsersViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ManageUsersFragment : Hilt_ManageUsersFragment() {

    /**
     * Nullable because it is created in setupRecyclerView and cleared in onDestroy; the paging
     * collector uses a safe call, so a page that arrives while it is null is dropped.
     */
    private var controller: PagedUsersController? = null

    /**
     * Scoped to the nav_graph_manage_users back stack entry, so state and paging data are shared
     * by destinations in that graph and outlive this fragment's view.
     */
    private val viewModel: ManageUsersViewModel by hiltNavGraphViewModels(R.id.nav_graph_manage_users)
    private val binding by viewBinding(FragmentManageUsersBinding::bind)

    /**
     * Only the root is returned; the viewBinding delegate later binds to that root through
     * FragmentManageUsersBinding::bind.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentManageUsersBinding.inflate(inflater, container, false).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObservers()
        // Runs after the observers are attached, so the state and side effects that this intent
        // produces reach them.
        viewModel.dispatchInitialIntent()
    }

    private fun setupObservers() {
        // The first lambda renders state and the second handles one-off side effects.
        viewModel.observe(viewLifecycleOwner, { state ->
            binding.fab.visibility = if (state.isFabVisible) View.VISIBLE else View.GONE
            binding.recyclerViewUsers.visibility =
                if (!state.isUsersListVisible) View.GONE else View.VISIBLE
            updateMenuVisibility(state.menuState)
        }) { sideEffect ->
            when (sideEffect) {
                ManageUsersSideEffect.DisplayDeletionConfirmation -> displayDeleteConfirmation()
                is ManageUsersSideEffect.Navigation -> handleNavigation(sideEffect.directions)
                is ManageUsersSideEffect.Notification -> {
                    showMessage(sideEffect.message, binding.root)
                }

                is ManageUsersSideEffect.ErrorNotification -> {
                    showErrorMessage(sideEffect.message, binding.root)
                }
            }
        }
        // Feed paging data to the controller while the view is at least started
        val owner = viewLifecycleOwner
        // repeatOnLifecycle stops collecting when the view falls below STARTED and restarts it on
        // return; collectLatest cancels an unfinished submitData when a newer PagingData is
        // emitted.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pagingDataFlow.collectLatest { pagingData ->
                    // Each page set closes one counted idling process. submitData suspends until
                    // the data is replaced, so this runs before it.
                    SimpleCountingIdlingResource.endIdleProcess()
                    controller?.submitData(pagingData)
                }
            }
        }
    }

    private fun setupView() = with(binding) {
        setupToolbar()
        setupRecyclerView()
        fab.setOnClickListener { viewModel.dispatch(ManageUsersIntent.NavigateCreateUser) }
    }

    private fun setupRecyclerView() = with(binding) {
        // Clicks and long clicks forward only the user id, as SelectUser or SelectLongUser, so the
        // view model decides what selection means.
        val pagedUsersController = PagedUsersController(
            requireContext(),
            { userId -> viewModel.dispatch(ManageUsersIntent.SelectUser(userId)) },
            { userId -> viewModel.dispatch(ManageUsersIntent.SelectLongUser(userId)) }
        )
        recyclerViewUsers.setController(pagedUsersController)
        controller = pagedUsersController
        recyclerViewUsers.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupToolbar() = with(binding) {
        val localNavController = findNavController()
        // Building from the whole graph makes its start destination top-level; with no openable
        // layout and a fallback that returns false, up navigation past the graph is left
        // unhandled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(localNavController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()
        collapsingToolbarLayout.setupWithNavController(
            toolbar, localNavController, appBarConfiguration
        )
        setupMenuItems()
    }

    private fun setupMenuItems() = with(binding) {
        toolbar.inflateMenu(R.menu.menu_manage_users)
        //set search item vis to same value as global state
        val searchItem = toolbar.menu.findItem(R.id.action_search)
        // Set from current state because the menu is inflated here, before the observer's first
        // render.
        searchItem?.isVisible = viewModel.state.menuState.searchVis

        // The cast throws if the search item has no action view or it is not an androidx
        // SearchView.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.isSubmitButtonEnabled = true

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The query is trimmed, so "  ann " filters by "ann". Clearing focus dismisses the
                // keyboard.
                viewModel.filterUsers(query.trim())
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing does not filter; only emptying the field resets to the full list with "".
                // Returning false leaves the default SearchView handling in place.
                if (newText == null || newText.isEmpty()) {
                    viewModel.filterUsers("")
                }
                return false
            }
        })

        toolbar.menu.findItem(R.id.action_bin)
            ?.setOnMenuItemClickListener {
                // Only requests deletion. DeleteUsers itself is sent only from the positive button
                // in displayDeleteConfirmation.
                viewModel.dispatch(ManageUsersIntent.DeleteUsersRequest)
                true
            }
    }

    private fun displayDeleteConfirmation() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(resources.getString(R.string.manage_user_dialog_delete_heading))
        builder.setMessage(resources.getString(R.string.manage_users_dialog_delete_body))
        builder.setPositiveButton(resources.getString(R.string.dialog_yes)) { _, _ ->
            viewModel.dispatch(ManageUsersIntent.DeleteUsers)
        }
        // With a null listener, cancel just dismisses the dialog and dispatches nothing.
        builder.setNegativeButton(builder.context.resources.getString(R.string.dialog_cancel), null)
        builder.create().show()
    }

    private fun updateMenuVisibility(menuState: ManageUsersMenuState) = with(binding){
        val menu = toolbar.menu
        // Runs on every state emission, and invalidateMenu then redraws the toolbar menu with the
        // new visibility.
        if (menu != null) {
            val searchItem = menu.findItem(R.id.action_search)
            val binItem = menu.findItem(R.id.action_bin)
            // Set visibility
            searchItem.isVisible = menuState.searchVis
            binItem.isVisible = menuState.binVis
        }
        toolbar.invalidateMenu()

    }
    fun showMessage(message: String) {
        val snackbar = SnackbarUtils.long(binding.root, message)
            .danger() // Use our helper for status color
            .radius(20f) // Rounded corners
            .margins(100, 0, 100, 50) // Set custom margins
        snackbar.show() // Display the snackbar
    }

    private fun handleNavigation(directions: NavDirections) {
        // navigate throws IllegalArgumentException when the directions cannot be resolved from the
        // current destination, for example after a second quick tap that follows an earlier
        // navigation. The error is logged rather than crashing the app.
        try {
            findNavController().navigate(directions)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    override fun onDestroy() {
        // Drops the reference so that the controller is not kept alive after the fragment is
        // destroyed.
        controller = null
        super.onDestroy()
    }
}
