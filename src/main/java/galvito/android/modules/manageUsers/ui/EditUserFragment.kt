/*
 * Runs the user form inside nav_graph_manage_users. On view creation it sets up the collapsing
 * toolbar and menu, fills the form and type spinner once from the current state, and then observes
 * the view model. The create and save menu items both go through processForm, which validates the
 * fields and builds a UserModel, then dispatch CreateUser or UpdateUser. The view model answers
 * with menu visibility in its state and with navigation or message side effects, which the
 * fragment carries out. The types list maps spinner positions to UserTypeModel values, so
 * displayUser must run before processForm reads a selection.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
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
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentManageUserEditBinding
import galvito.android.domain.model.users.UserModel
import galvito.android.domain.model.users.UserTypeModel
import galvito.android.domain.permission.Permissions
import galvito.android.modules.manageUsers.mvi.EditMode
import galvito.android.modules.manageUsers.mvi.ManageUsersIntent
import galvito.android.modules.manageUsers.mvi.ManageUsersMenuState
import galvito.android.modules.manageUsers.mvi.ManageUsersSideEffect
import galvito.android.modules.manageUsers.mvi.ManageUsersState
import galvito.android.modules.manageUsers.viewmodel.ManageUsersViewModel
import java.util.UUID
import timber.log.Timber

/**
 * Creates a user (EditMode.CREATE) or edits the selected one (EditMode.EDIT); the type list holds
 * only the types the signed-in user may give.
 */
@AndroidEntryPoint(BaseFragment::class)
class EditUserFragment : Hilt_EditUserFragment() {

    /** Inject our view model shared and scoped to the nav_graph_manage_users level */
    private val viewModel: ManageUsersViewModel by hiltNavGraphViewModels(R.id.nav_graph_manage_users)
    /** Binding to fragment layout */
    private val binding by viewBinding(FragmentManageUserEditBinding::bind)

    /** Types offered by the spinner, in its order */
    private var types: List<UserTypeModel> = emptyList()

    /**
     * Inflates the layout here; the binding delegate binds to this view when it is first read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentManageUserEditBinding.inflate(inflater,container,false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // The form is filled once from the state the view opens with, so typing is not overwritten.
        displayUser(viewModel.state)
        observeState()
    }

    // --- setup the view
    private fun setupView(){
        val navController = findNavController()
        // Setting no openable layout means no drawer is involved, and a fallback that returns
        // false reports up navigation as unhandled when the controller cannot go up.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.apply { collapsingToolbarLayout.setupWithNavController(toolbar, navController,appBarConfiguration) }

        // The menu is inflated once; which items show is decided later by updateMenuVisibility
        // from the state.
        binding.toolbar.inflateMenu(R.menu.menu_manage_user)
        binding.toolbar.menu?.let { menu ->
            menu.findItem(R.id.action_create).setOnMenuItemClickListener {
                // An invalid form yields null and nothing is dispatched; the listener returns true
                // to consume the click either way.
                processForm()?.let { user -> viewModel.dispatch(ManageUsersIntent.CreateUser(user)) }
                true
            }
            menu.findItem(R.id.action_save).setOnMenuItemClickListener {
                processForm()?.let { user -> viewModel.dispatch(ManageUsersIntent.UpdateUser(user)) }
                true
            }
        }
    }

    // --- observe fragments state
    private fun observeState(){
        viewModel.observe(lifecycleOwner = viewLifecycleOwner,
            state = { state -> updateMenuVisibility(state.menuState) },
            sideEffect = { sideEffect ->
                when(sideEffect){
                    is ManageUsersSideEffect.Navigation->{ handleNavigation(sideEffect.directions)}
                    is ManageUsersSideEffect.Notification->{showMessage(sideEffect.message,binding.root)}
                    is ManageUsersSideEffect.ErrorNotification->{showErrorMessage(sideEffect.message,binding.root)}
                    // This screen takes no action on the deletion confirmation.
                    ManageUsersSideEffect.DisplayDeletionConfirmation->{}
                }
            }
        )
    }

    // --- update the menu visibility
    private fun updateMenuVisibility(menuState: ManageUsersMenuState) {
        binding.toolbar.menu?.let{ menu ->
            menu.findItem(R.id.action_edit).isVisible = false
            menu.findItem(R.id.action_create).isVisible = menuState.createVis
            menu.findItem(R.id.action_save).isVisible = menuState.saveVis
        }
        // Asks the toolbar to refresh its menu so the new visibilities take effect.
        binding.toolbar.invalidateMenu()
    }

    // --- fill the form and the type list
    private fun displayUser(state: ManageUsersState) {
        // In create mode there is no user, so the fields stay empty and the list holds only
        // permitted types.
        val user = if (state.editMode == EditMode.EDIT) state.user else null
        // The edited user's own type stays selectable even where the signed-in user could not give it.
        types = UserTypeModel.values().filter {
            Permissions.canEditUser(state.userAccess.type, it) || it == user?.type
        }
        binding.spinnerType.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            types.map { getString(typeName(it)) }
        )
        user?.let {
            binding.inputEditEmail.setText(it.email)
            binding.inputEditFirstName.setText(it.firstName.capital())
            binding.inputEditLastName.setText(it.lastName?.capital())
            // indexOf gives -1 for a type missing from the list, and coerceAtLeast turns that into
            // the first entry.
            binding.spinnerType.setSelection(types.indexOf(it.type).coerceAtLeast(0))
        }
    }

    /** Returns the user built from the form, or null when a field is invalid */
    private fun processForm(): UserModel? {
        // Both validators always run, so both fields can show their errors at once.
        var validForm = true
        binding.inputEditEmail.validator()
            .nonEmpty()
            .addSuccessCallback { binding.inputLayoutEmail.isErrorEnabled = false }
            .addErrorCallback {
                binding.inputLayoutEmail.isErrorEnabled = true
                binding.inputLayoutEmail.error = it
                validForm = false
            }
            .check()
        binding.inputEditFirstName.validator()
            .nonEmpty()
            .addSuccessCallback { binding.inputLayoutFirstName.isErrorEnabled = false }
            .addErrorCallback {
                binding.inputLayoutFirstName.isErrorEnabled = true
                binding.inputLayoutFirstName.error = it
                validForm = false
            }
            .check()
        // With no spinner item selected, the position is out of range, getOrNull gives null, and
        // the form is rejected, as happens with an empty type list.
        val type = types.getOrNull(binding.spinnerType.selectedItemPosition)
        if (!validForm || type == null) return null

        val state = viewModel.state
        // The state is read again at submit time, so the id and development come from the user
        // being edited now.
        val user = if (state.editMode == EditMode.EDIT) state.user else null
        return UserModel(
            id = user?.id ?: UUID.randomUUID().toString(),
            email = binding.inputEditEmail.text.toString().trim().lowercase(),
            firstName = binding.inputEditFirstName.text.toString().trim(),
            lastName = binding.inputEditLastName.text?.toString()?.trim(),
            type = type,
            developmentID = user?.developmentID ?: state.developmentId,
            recordModified = DateUtils.instant
        )
    }

    /**
     * BASIC and UNKNOWN share the basic label; the when has no else branch, so adding an enum
     * constant makes this fail to compile until it is mapped.
     */
    private fun typeName(type: UserTypeModel) = when(type) {
        UserTypeModel.NORMAL -> R.string.manage_users_type_normal
        UserTypeModel.ADMIN -> R.string.manage_users_type_admin
        UserTypeModel.OWNER -> R.string.manage_users_type_owner
        UserTypeModel.DEBUG -> R.string.manage_users_type_debug
        UserTypeModel.BASIC, UserTypeModel.UNKNOWN -> R.string.manage_users_type_basic
    }

    /** Catches any crashes from passing invalid directions to the NavController and logs them */
    private fun handleNavigation(directions: NavDirections){
        try {
            findNavController().navigate(directions)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }
}
