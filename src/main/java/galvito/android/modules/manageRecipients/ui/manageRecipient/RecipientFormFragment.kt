/*
 * Drives the recipient form from the graph-scoped view model. Widget modes and callbacks are set
 * once, the text fields are filled once when a tenant is being managed, and each later state
 * changes only enablement, visibility and selector items. Selector actions and the submit become
 * ManageRecipientIntent dispatches, so the view model owns the lists and the outcome of a submit.
 * processForm checks the required fields locally, and nothing is dispatched until all of them
 * pass.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentRecipientFormBinding
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientIntent
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageTenantMode
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageTenantViewState
import galvito.android.modules.manageRecipients.mvi.manageRecipient.RecipientField
import galvito.android.modules.manageRecipients.ui.form.ManageRecipientForm
import galvito.android.modules.manageRecipients.viewmodel.ManageRecipientViewModel
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorMode
import timber.log.Timber

/**
 * Form to create a recipient or edit the one held by the graph's view model; navigation and
 * messages after submit are handled by ManageRecipientContainerFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class RecipientFormFragment : Hilt_RecipientFormFragment() {

    /** Shared with the other destinations of nav_graph_manage_recipient */
    private val viewModel: ManageRecipientViewModel by hiltNavGraphViewModels(R.id.nav_graph_manage_recipient)

    private val binding: FragmentRecipientFormBinding by viewBinding(FragmentRecipientFormBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentRecipientFormBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root

        setupView()
        // The text fields are filled once, so a state change does not overwrite what is typed.
        val state = viewModel.state
        // In any other mode, or when no tenant is held, the form opens empty.
        if (state.mode == ManageTenantMode.MANAGE) state.tenant?.let(::fillForm)
        observeViewState()
    }

    private fun setupView() {
        with(binding) {
            // In this mode the selector offers add and remove instead of selection: adding goes
            // through onCreate and removing through onRemove.
            searchSelectorAdditionalEmails.mode = SearchSelectorMode.EDIT_AND_CREATE
            searchSelectorAdditionalEmails.onCreate = {
                try {
                    // Navigating throws IllegalArgumentException when the action is not available
                    // from the current destination, for example after a quick second tap; the
                    // error is logged instead.
                    findNavController().navigate(RecipientFormFragmentDirections.actionRecipientFormToAdditionalEmailBottomSheet())
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
            // Removal passes true as UpdateField's second argument, while the site and dropoff
            // selectors pass false.
            searchSelectorAdditionalEmails.onRemove = { item ->
                viewModel.dispatch(ManageRecipientIntent.UpdateField(RecipientField.AdditionalEmail(item.id), true))
            }

            searchSelectorAdditionalSites.mode = SearchSelectorMode.MULTI_SELECT
            // A null selection from the multi-select is ignored, so nothing is dispatched.
            searchSelectorAdditionalSites.onSelect = { item ->
                item?.let { viewModel.dispatch(ManageRecipientIntent.UpdateField(RecipientField.AdditionalSite(it.id), false)) }
            }

            searchSelectorDropoffLocation.mode = SearchSelectorMode.SINGLE_SELECT
            searchSelectorDropoffLocation.onSelect = { item ->
                // Clearing (null) toggles off the selected location
                (item ?: viewModel.state.dropoffLocationItems.firstOrNull { it.isSelected })?.let {
                    viewModel.dispatch(ManageRecipientIntent.UpdateField(RecipientField.DropoffLocation(it.id), false))
                }
            }

            btnSubmit.setOnClickListener { processForm() }
        }
    }

    private fun observeViewState() {
        viewModel.observe(viewLifecycleOwner, ::setupState)
    }

    private fun setupState(state: ManageTenantViewState) {
        with(binding) {
            // While the view model is loading, submit is disabled, so a second SubmitForm cannot
            // be sent during a pending one.
            btnSubmit.isEnabled = !state.loading
            // A switch checked by fillForm may later be disabled here, which is why processForm
            // also ANDs isSmsEnabled into enableSms.
            switchSms.isEnabled = state.isSmsEnabled
            searchSelectorAdditionalSites.isVisible = state.isMultimailroom
            searchSelectorDropoffLocation.isVisible = state.isDropoffLocationsEnabled

            // The lists are replaced on every state, and which entries are selected is read from
            // each item's isSelected.
            searchSelectorAdditionalEmails.items = state.emailItems
            searchSelectorAdditionalSites.items = state.siteItems
            searchSelectorDropoffLocation.items = state.dropoffLocationItems
        }
    }

    private fun fillForm(tenant: TenantModel) {
        with(binding) {
            inputEditName.setText(tenant.firstName)
            inputEditLastName.setText(tenant.lastName)
            inputEditAlias.setText(tenant.alias)
            inputEditLocation.setText(tenant.room)
            inputEditEmail.setText(tenant.email)
            inputEditPhone.setText(tenant.phone)
            // Codes: 0 = email, 1 = phone, 2 = both
            switchEmail.isChecked = tenant.notificationOptions == 0 || tenant.notificationOptions == 2
            switchSms.isChecked = tenant.notificationOptions == 1 || tenant.notificationOptions == 2
        }
    }

    private fun processForm() {
        // The error callbacks clear this flag, and all three fields are checked even after one
        // fails, so each shows its own error.
        var validForm = true
        with(binding) {
            listOf(
                inputEditName to inputLayoutFirstName,
                inputEditLastName to inputLayoutLastName,
                inputEditEmail to inputLayoutEmail,
            ).forEach { (edit, layout) ->
                edit.validator()
                    .nonEmpty()
                    .addSuccessCallback { layout.isErrorEnabled = false }
                    .addErrorCallback {
                        layout.isErrorEnabled = true
                        layout.error = it
                        validForm = false
                    }
                    .check()
            }
            // Because with is inline, this return leaves processForm itself, so an invalid form
            // dispatches nothing.
            if (!validForm) return

            hideKeyboard()
            // Blank phone text becomes a null mobile, but alias and location pass through as
            // typed, so an empty field becomes an empty string.
            viewModel.dispatch(
                ManageRecipientIntent.SubmitForm(
                    ManageRecipientForm(
                        firstName = inputEditName.text.toString(),
                        lastName = inputEditLastName.text.toString(),
                        alias = inputEditAlias.text?.toString(),
                        email = inputEditEmail.text.toString(),
                        mobile = inputEditPhone.text?.toString()?.takeIf { it.isNotBlank() },
                        location = inputEditLocation.text.toString(),
                        enableEmail = switchEmail.isChecked,
                        enableSms = switchSms.isChecked && viewModel.state.isSmsEnabled,
                    )
                )
            )
        }
    }

}
