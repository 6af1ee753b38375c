/*
 * Shows one user's details read-only, driven by a view model shared across the manage-users nav
 * graph. onViewCreated first sets up the toolbar and its menu, then subscribes to the view model's
 * state and side effects. Each state update refreshes the menu and, when a user is present, the
 * detail fields. Tapping edit does not navigate directly: it sends an intent to the view model,
 * and navigation comes back later as a Navigation side effect that handleNavigation performs.
 */
package galvito.android.modules.manageUsers.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.extension.capital
import com.galvito.mvi.extension.observe
import com.galvito.sync.date.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentManageUserDisplayBinding
import galvito.android.domain.model.users.UserModel
import galvito.android.domain.model.users.UserTypeModel
import galvito.android.modules.manageUsers.mvi.ManageUsersIntent
import galvito.android.modules.manageUsers.mvi.ManageUsersMenuState
import galvito.android.modules.manageUsers.mvi.ManageUsersSideEffect
import galvito.android.modules.manageUsers.viewmodel.ManageUsersViewModel
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class DisplayUserFragment : Hilt_DisplayUserFragment() {

    /** Inject our view model shared and scoped to the nav_graph_manage_users level */
    private val viewModel: ManageUsersViewModel by hiltNavGraphViewModels(R.id.nav_graph_manage_users)
    /** Binding to fragment layout */
    private val binding by viewBinding(FragmentManageUserDisplayBinding::bind)

    /**
     * Inflate our layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentManageUserDisplayBinding.inflate(inflater,container,false).root

    /**
     * View has been created so we can start to initialize stuff
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView must run before observeState because the state callback looks up menu items
        // that only exist once the menu has been inflated.
        setupView()
        observeState()
    }

    // --- setup the view
    private fun setupView(){
        // setup toolbar to allow nav component to back on the toolbar, using an AppBarConfiguration
        // built from the nav graph with no openable layout and a fallback that does nothing
        val navController = findNavController()
        // The graph's start destination is treated as top level, so the up arrow appears on every
        // other destination. The fallback returns false, so a failed navigate-up does nothing
        // more.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // Tying the collapsing toolbar to the NavController keeps its title in step with the
        // current destination's label.
        binding.apply { collapsingToolbarLayout.setupWithNavController(toolbar, navController,appBarConfiguration) }

        binding.toolbar.inflateMenu(R.menu.menu_manage_user)
        binding.toolbar.menu?.let { menu ->
            menu.findItem(R.id.action_edit).setOnMenuItemClickListener { // edit user
                // Returning true marks the click as consumed.
                viewModel.dispatch(ManageUsersIntent.EditUser)
                true
            }
        }
    }

    // --- observe fragments state
    private fun observeState(){
        // Callbacks are bound to the view's lifecycle, not the fragment's, so they stop before the
        // binding's view is destroyed.
        viewModel.observe(lifecycleOwner = viewLifecycleOwner,
            // --- handle the new state
            state = { state ->
                updateMenuVisibility(state.menuState)
                state.user?.let { user ->
                    displayUserDetails(user)
                }
            },
            // --- handle the new effects
            sideEffect = { sideEffect ->
                when(sideEffect){
                    is ManageUsersSideEffect.Navigation->{ handleNavigation(sideEffect.directions)}
                    is ManageUsersSideEffect.Notification->{showMessage(sideEffect.message,binding.root)}
                    is ManageUsersSideEffect.ErrorNotification->{showErrorMessage(sideEffect.message,binding.root)}
                    // Deletion confirmation is ignored on this screen.
                    ManageUsersSideEffect.DisplayDeletionConfirmation->{}
                }
            }
        )
    }

    // --- update the menu visibility
    private fun updateMenuVisibility(menuState: ManageUsersMenuState){
        binding.toolbar.menu?.let{ menu ->
            val editItem = menu.findItem(R.id.action_edit)
            // Only the edit item follows the state here. Create and save are hidden on every
            // update, whatever the menu state says.
            val createItem = menu.findItem(R.id.action_create)
            val saveItem = menu.findItem(R.id.action_save)
            editItem.isVisible = menuState.editVis
            createItem.isVisible = false
            saveItem.isVisible = false
        }
        // The menu is invalidated so the visibility changes are redrawn.
        binding.toolbar.invalidateMenu()
    }

    // --- display the user details.
    @SuppressLint("SetTextI18n")
    private fun displayUserDetails(user: UserModel) {
        binding.apply {
            textViewEmail.text = user.email
            // First and last names are each passed through capital and joined with a single space.
            textViewName.text = "${user.firstName.capital()} ${user.lastName.capital()}"
            textViewDevelopment.text = user.developmentID.toString()
            textViewModified.text = DateUtils.dateToDisplayDateMinutes(user.recordModified)
            // Each known user type maps to its own string resource. Any other value leaves the
            // type field blank.
            textViewType.text = when(user.type) {
                UserTypeModel.NORMAL->{resources.getString(R.string.manage_users_type_normal)}
                UserTypeModel.ADMIN->{resources.getString(R.string.manage_users_type_admin)}
                UserTypeModel.OWNER->{resources.getString(R.string.manage_users_type_owner)}
                UserTypeModel.DEBUG->{resources.getString(R.string.manage_users_type_debug)}
                UserTypeModel.BASIC->{resources.getString(R.string.manage_users_type_basic)}
                else->{""}
            }
        }
    }

    /** Catches any crashes from passing invalid directions to the NavController and logs them */
    private fun handleNavigation(directions: NavDirections){
        try {
            // NavController.navigate throws IllegalArgumentException when the action is unknown
            // from the current destination, for example after a repeated tap once navigation has
            // already happened. Only that exception is caught and logged; any other exception
            // still propagates.
            findNavController().navigate(directions)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }
}
