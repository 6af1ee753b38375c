/*
 * Shows and edits the signed-in user's account in one screen that swaps three inflated layouts
 * (details, name edit, password change) inside a single frame. Taps and form submissions become
 * ManageAccountIntent values sent to AccountViewModel. The fragment renders each
 * ManageAccountViewState it collects, and the id of the frame's first child records which layout
 * is on screen. One-shot fields of the state drive the layout switch, error messages, the sync and
 * site-change dialogs, and the global LOGOUT_COMPLETE broadcast. The three layout bindings live
 * only between onViewCreated and onDestroyView.
 */
package galvito.android.modules.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import cafe.adriel.broker.GlobalBroker
import com.galvito.api.dto.DevelopmentDto
import com.galvito.core.ui.base.viewBinding
import com.galvito.database.entities.user.UserTypeEntity
import com.galvito.mobile_utils.extension.capital
import com.galvito.orchestration.events.LOGOUT_COMPLETE
import com.galvito.sync.date.DateUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentAccountBinding
import galvito.android.databinding.LayoutAccountBinding
import galvito.android.databinding.LayoutAccountEditBinding
import galvito.android.databinding.LayoutAccountPasswordBinding
import galvito.android.databinding.LayoutDialogAccountDevelopmentsBinding
import galvito.android.databinding.LayoutDialogLogoutUnsyncBinding
import galvito.android.modules.account.mvi.ManageAccountIntent
import galvito.android.modules.account.mvi.ManageAccountViewState
import galvito.android.modules.account.viewmodel.AccountViewModel
import galvito.android.modules.account.viewmodel.ManageAccountModel
import galvito.android.modules.main.model.DeviceSyncStatus
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class AccountFragment : Hilt_AccountFragment() {

    /**
     * Scoped to this fragment, so the view model and its state flow outlive view recreation within
     * the fragment's lifetime.
     */
    private val viewModel: AccountViewModel by viewModels()
    private val binding: FragmentAccountBinding by viewBinding(FragmentAccountBinding::bind)
    /**
     * The three layout bindings are inflated once per view and swapped in and out of
     * frameLayoutAccount. They are held here so field contents persist while another layout is
     * showing.
     */
    private var displayView: LayoutAccountBinding? = null
    private var editView: LayoutAccountEditBinding? = null
    private var passwordView: LayoutAccountPasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dispatchInitialIntent()

        val navController = findNavController()
        // With no openable layout and a fallback that returns false, an up press that the nav
        // controller cannot handle is not consumed.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Runs after setupWithNavController so the account menu is inflated into the toolbar that
        // navigation has just configured.
        setupToolbar()

        displayView = LayoutAccountBinding.inflate(layoutInflater, null, false)
        editView = LayoutAccountEditBinding.inflate(layoutInflater, null, false)
        passwordView = LayoutAccountPasswordBinding.inflate(layoutInflater, null, false)
        // The details layout must be in the frame before observeState runs, because renderView and
        // the save handler read getChildAt(0) and would fail on an empty frame.
        binding.frameLayoutAccount.addView(displayView?.root)

        observeState()
    }

    // Collects view states while the view lifecycle is at least RESUMED
    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Every event field goes through ?.let, so a state whose event reader yields null
                // does nothing for that event. Only a non-null value opens a dialog or publishes
                // LOGOUT_COMPLETE.
                viewStateFlow.collect { viewState ->
                    renderView(viewState)
                    processErrorStates(viewState)
                    viewState.displaySyncDialog.getNotHandledEventOrNull()?.let(::displaySyncDialog)
                    viewState.displayChangeSite.getNotHandledEventOrNull()?.let(::displayChangeSiteDialog)
                    viewState.logout.getNotHandledEventOrNull()?.let { GlobalBroker.publish(LOGOUT_COMPLETE) }
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_account)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_logout -> {
                    viewModel.dispatch(ManageAccountIntent.Logout)
                    return@setOnMenuItemClickListener true
                }
                R.id.action_edit -> {
                    viewModel.dispatch(
                        ManageAccountIntent.ChangeScreen(AccountViewDisplayed.DISPLAY_EDIT)
                    )
                    return@setOnMenuItemClickListener true
                }
                R.id.action_cancel -> {
                    viewModel.dispatch(
                        ManageAccountIntent.ChangeScreen(AccountViewDisplayed.DISPLAY_ACCOUNT)
                    )
                    return@setOnMenuItemClickListener true
                }
                // Nothing is saved when the details layout is showing, yet the click still counts
                // as handled.
                R.id.action_save -> {
                    // Save applies to whichever form is currently shown
                    when (binding.frameLayoutAccount.getChildAt(0).id) {
                        R.id.layout_edit -> {
                            processEditDetails()
                        }
                        R.id.layout_password -> {
                            processPassword()
                        }
                    }
                    return@setOnMenuItemClickListener true
                }
            }
            // Returning false leaves unknown menu items to any other handler.
            return@setOnMenuItemClickListener false
        }
    }

    /**
     * Picks one message per state. The else-if chain stops at the first of the four events that
     * reads true, so later ones are not read on that pass. A pending password failure then
     * replaces whatever message was chosen.
     */
    private fun processErrorStates(viewState: ManageAccountViewState) {
        var errorMessage: String? = null
        if (viewState.networkConnectivityError.getNotHandledEventOrNull() == true) {
            errorMessage = resources.getString(R.string.account_error_connectivity)
        } else if (viewState.accountUpdateFailed.getNotHandledEventOrNull() == true) {
            errorMessage = resources.getString(R.string.account_error_edit)
        } else if (viewState.developmentRetrievalFailed.getNotHandledEventOrNull() == true) {
            errorMessage = resources.getString(R.string.account_error_retrieval)
        } else if (viewState.developmentUpdateFailed.getNotHandledEventOrNull() == true) {
            errorMessage = resources.getString(R.string.account_error_development)
        }
        viewState.passwordUpdateFailed.getNotHandledEventOrNull()?.let {
            errorMessage = when (it) {
                // The password failure carries a status code. 400 selects the invalid-password
                // text, and any other code such as 500 selects the generic text.
                400 -> resources.getString(R.string.account_error_password_invalid)
                else -> resources.getString(R.string.account_error_password_generic)
            }
        }
        errorMessage?.let {
            showErrorMessage(it, binding.root)
        }
    }

    /**
     * An explicit renderedScreen event picks the layout. When there is none, the layout already
     * showing is refreshed in place. For example, null with layout_display showing updates the
     * button states and text, while null with layout_password showing matches no branch, so the
     * form keeps what the user typed.
     */
    private fun renderView(viewState: ManageAccountViewState) {
        val renderedScreen = viewState.renderedScreen.getNotHandledEventOrNull()
        val currentChildId = binding.frameLayoutAccount.getChildAt(0).id
        if (renderedScreen == AccountViewDisplayed.DISPLAY_ACCOUNT
            || (renderedScreen == null && currentChildId == R.id.layout_display)
        ) {
            // The layout is only replaced when the wrong one is showing, so re-rendering the same
            // screen does not remove and re-add views.
            if (currentChildId != R.id.layout_display) {
                binding.frameLayoutAccount.removeAllViews()
                binding.frameLayoutAccount.addView(displayView?.root)
            }
            // Both buttons stay disabled while loading, which keeps a second site or password
            // request from starting mid-operation.
            displayView?.buttonChangeDevelopment?.isEnabled = !viewState.loading
            displayView?.buttonChangePassword?.isEnabled = !viewState.loading
            // Text and menu mode are updated only once an account is present. Before that, the
            // toolbar keeps its current items.
            viewState.account?.let {
                displayAccountView(it)
                setMenuDisplayMode()
            }
        } else if (renderedScreen == AccountViewDisplayed.DISPLAY_EDIT
            || (renderedScreen == null && currentChildId == R.id.layout_edit)
        ) {
            if (currentChildId != R.id.layout_edit) {
                binding.frameLayoutAccount.removeAllViews()
                binding.frameLayoutAccount.addView(editView?.root)
            }
            viewState.account?.let {
                displayEditView(it)
                setMenuEditMode()
            }
        } else if (renderedScreen == AccountViewDisplayed.DISPLAY_PASSWORD
            && currentChildId != R.id.layout_password
        ) {
            binding.frameLayoutAccount.removeAllViews()
            binding.frameLayoutAccount.addView(passwordView?.root)
            setMenuEditMode()
        }
    }

    private fun setMenuDisplayMode() {
        binding.toolbar.menu.findItem(R.id.action_logout).isVisible = true
        binding.toolbar.menu.findItem(R.id.action_edit).isVisible = true
        binding.toolbar.menu.findItem(R.id.action_cancel).isVisible = false
        binding.toolbar.menu.findItem(R.id.action_save).isVisible = false
    }

    private fun setMenuEditMode() {
        binding.toolbar.menu.findItem(R.id.action_logout).isVisible = false
        binding.toolbar.menu.findItem(R.id.action_edit).isVisible = false
        binding.toolbar.menu.findItem(R.id.action_cancel).isVisible = true
        binding.toolbar.menu.findItem(R.id.action_save).isVisible = true
    }

    /**
     * Fills the details layout from the model. Its click listeners are set again on every render,
     * which replaces the previous ones rather than stacking them.
     */
    private fun displayAccountView(account: ManageAccountModel) {
        displayView?.let {
            it.textViewEmail.text = account.email
            it.textViewName.text = resources.getString(
                R.string.string_pair,
                account.firstName.capital(),
                account.lastName.capital()
            )
            it.textViewDevelopment.text = account.developmentName
            it.textViewModified.text = DateUtils.dateToDisplayDateMinutes(account.recordModified)
            // Any user type other than the five listed shows an empty label.
            it.textViewType.text = when (account.userType) {
                UserTypeEntity.DEBUG -> resources.getString(R.string.manage_users_type_debug)
                UserTypeEntity.OWNER -> resources.getString(R.string.manage_users_type_owner)
                UserTypeEntity.BASIC -> resources.getString(R.string.manage_users_type_basic)
                UserTypeEntity.ADMIN -> resources.getString(R.string.manage_users_type_admin)
                UserTypeEntity.NORMAL -> resources.getString(R.string.manage_users_type_normal)
                else -> ""
            }
            it.buttonChangeDevelopment.setOnClickListener {
                viewModel.dispatch(ManageAccountIntent.RequestSiteChange)
            }
            it.buttonChangePassword.setOnClickListener {
                viewModel.dispatch(
                    ManageAccountIntent.ChangeScreen(AccountViewDisplayed.DISPLAY_PASSWORD)
                )
            }
        }
    }

    private fun displayEditView(account: ManageAccountModel) {
        editView?.let {
            it.inputEditFirstName.setText(account.firstName.capital())
            it.inputEditLastName.setText(account.lastName.capital())
        }
    }

    /**
     * Both validators run before the early return, so both empty fields show their errors at the
     * same time. The return relies on the error callbacks having set validForm during check().
     */
    private fun processEditDetails() {
        var validForm = true
        editView?.let { layout ->
            layout.inputEditFirstName.validator()
                .nonEmpty()
                .addSuccessCallback {
                    layout.inputLayoutFirstName.isErrorEnabled = false
                }
                .addErrorCallback {
                    layout.inputLayoutFirstName.isErrorEnabled = true
                    layout.inputLayoutFirstName.error = it
                    validForm = false
                }
                .check()
            layout.inputEditLastName.validator()
                .nonEmpty()
                .addSuccessCallback {
                    layout.inputLayoutLastName.isErrorEnabled = false
                }
                .addErrorCallback {
                    layout.inputLayoutLastName.isErrorEnabled = true
                    layout.inputLayoutLastName.error = it
                    validForm = false
                }
                .check()

            if (!validForm) return

            // The values are trimmed only after validation, so a name of only spaces passes
            // nonEmpty and is sent as an empty string.
            val firstName = layout.inputEditFirstName.text?.toString()?.trim()
            val lastName = layout.inputEditLastName.text?.toString()?.trim()
            if (firstName != null && lastName != null) {
                viewModel.dispatch(ManageAccountIntent.UpdateAccount(firstName, lastName))
            }
        }
    }

    /**
     * The current password only needs one character. The new one needs at least ten characters
     * with a lowercase letter, an uppercase letter and a digit. For example, "Abcdefghi1" passes,
     * and "abcdefghi1" fails for want of an uppercase letter.
     */
    private fun processPassword() {
        var validForm = true
        passwordView?.let { layout ->
            val currentPassword = layout.inputEditCurrentPassword.text?.toString()?.trim()
            val newPassword = layout.inputEditPassword.text?.toString()?.trim()
            val confirmPassword = layout.inputEditPasswordConfirm.text?.toString()?.trim()
            layout.inputEditCurrentPassword.validator()
                .minLength(1)
                .addSuccessCallback {
                    layout.inputLayoutCurrentPassword.isErrorEnabled = false
                }
                .addErrorCallback {
                    layout.inputLayoutCurrentPassword.isErrorEnabled = true
                    layout.inputLayoutCurrentPassword.error = it
                    validForm = false
                }
                .check()
            layout.inputEditPassword.validator()
                .minLength(10)
                .atleastOneLowerCase()
                .atleastOneUpperCase()
                .atleastOneNumber()
                .addSuccessCallback {
                    layout.inputLayoutPassword.isErrorEnabled = false
                }
                .addErrorCallback {
                    layout.inputLayoutPassword.isErrorEnabled = true
                    layout.inputLayoutPassword.error = it
                    validForm = false
                }
                .check()
            // The confirm field is marked with the mismatch text whenever the trimmed new and
            // confirm values differ, and also whenever either validator above failed.
            if (newPassword != confirmPassword || !validForm) {
                layout.inputLayoutPasswordConfirm.isErrorEnabled = true
                layout.inputLayoutPasswordConfirm.error = resources.getString(R.string.account_validate_mismatch)
                validForm = false
            } else {
                layout.inputLayoutPasswordConfirm.isErrorEnabled = false
            }

            if (!validForm) return

            // Stops on any empty trimmed value, even one that passed validation. A current
            // password of only spaces meets minLength(1) but ends here without dispatching.
            if (currentPassword.isNullOrEmpty() || newPassword.isNullOrEmpty() || confirmPassword.isNullOrEmpty()) return

            // confirmPassword is sent as the new password. It equals newPassword at this point
            // because the mismatch check above returned otherwise.
            viewModel.dispatch(ManageAccountIntent.UpdatePassword(currentPassword, confirmPassword))
        }
    }

    /**
     * Shows the counts of parcels, tenants and users from DeviceSyncStatus. If the fragment has no
     * context, nothing is shown.
     */
    private fun displaySyncDialog(data: DeviceSyncStatus) {
        val ctx = context ?: return
        val layoutInflater = LayoutInflater.from(ctx)
        val dialogLayout = LayoutDialogLogoutUnsyncBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(ctx)
        builder.setView(dialogLayout.root)

        dialogLayout.textViewHeading.text = resources.getString(R.string.account_dialog_sync_heading)
        dialogLayout.textViewBody.text = resources.getString(R.string.account_dialog_sync_body)
        dialogLayout.textViewParcels.text = resources.getString(R.string.main_settings_logout_dialog_parcels, data.parcels.toString())
        dialogLayout.textViewTenants.text = resources.getString(R.string.main_settings_logout_dialog_tenants, data.tenants.toString())
        dialogLayout.textViewUsers.text = resources.getString(R.string.main_settings_logout_dialog_users, data.users.toString())
        dialogLayout.textViewMessage.text = resources.getString(R.string.account_dialog_sync_message)

        // Yes asks the view model for the development list, which comes back through
        // displayChangeSite and opens displayChangeSiteDialog. Cancel only closes the dialog.
        builder.setPositiveButton(resources.getString(R.string.dialog_yes)) { _, _ ->
            viewModel.dispatch(ManageAccountIntent.RequestDevelopments)
        }
        builder.setNegativeButton(ctx.resources.getString(R.string.dialog_cancel), null)
        val dlg = builder.create()
        dlg.show()
    }

    private fun displayChangeSiteDialog(developments: List<DevelopmentDto>) {
        val layoutInflater = LayoutInflater.from(requireContext())
        val layout = LayoutDialogAccountDevelopmentsBinding.inflate(layoutInflater, null, false)
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            .setView(layout.root)
            .setTitle(resources.getString(R.string.account_development_title))
            .setPositiveButton(resources.getString(R.string.dialog_ok), null)
            .setNegativeButton(resources.getString(R.string.dialog_cancel)) { _, _ -> }

        // The labels are built in the same order as developments, so a spinner position is also an
        // index into that list.
        val candidates = developments.map {
            resources.getString(R.string.account_development_name, it.buildingName.capital())
        }
        val adapter = ArrayAdapter(requireContext(), R.layout.item_text_spinner, candidates)
        layout.spinnerCandidates.adapter = adapter
        // Preselects the first entry so that OK has a selection whenever the list is not empty.
        layout.spinnerCandidates.setSelection(0)

        val dlg = dialogBuilder.create()
        // The positive button's listener is replaced after the dialog is shown, so this code
        // decides the action and dismisses the dialog itself.
        dlg.setOnShowListener {
            val button = dlg.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                val selection = layout.spinnerCandidates.selectedItemPosition
                // The guard skips the dispatch when the spinner reports no selection, as with an
                // empty list where selectedItemPosition is negative. The dialog still closes.
                if (selection >= 0) {
                    viewModel.dispatch(ManageAccountIntent.ChangeDevelopment(developments[selection].id))
                }
                dlg.dismiss()
            }
        }
        dlg.show()
    }

    /**
     * Drops the layout bindings so they do not hold the destroyed view hierarchy. onViewCreated
     * inflates new ones when the view is created again.
     */
    override fun onDestroyView() {
        displayView = null
        editView = null
        passwordView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        displayView = null
        editView = null
        passwordView = null
        super.onDestroy()
    }
}
