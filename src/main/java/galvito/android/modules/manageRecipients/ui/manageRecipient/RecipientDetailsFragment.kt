/*
 * Renders a read-only detail screen for one recipient from the state of a ViewModel shared across
 * the manage-recipient navigation graph. Each emitted ManageTenantViewState goes through
 * setupView, which toggles the progress bar and, when a tenant is present, passes it with the
 * selector item lists to fillDetails to populate text fields, selectors and the type chip. The
 * phone field opens the system dialer; a failure there is reported and shown as an error message.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.extension.capital
import com.galvito.mvi.extension.observe
import com.galvito.reporting.crash.reportError
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentRecipientDetailsBinding
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageTenantViewState
import galvito.android.modules.manageRecipients.viewmodel.ManageRecipientViewModel
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorMode

@AndroidEntryPoint(BaseFragment::class)
class RecipientDetailsFragment : Hilt_RecipientDetailsFragment() {

    /**
     * Scoped to nav_graph_manage_recipient, so this fragment shares one ViewModel instance and its
     * state with the other destinations in that graph.
     */
    private val viewModel: ManageRecipientViewModel by hiltNavGraphViewModels(R.id.nav_graph_manage_recipient)

    private val binding: FragmentRecipientDetailsBinding by viewBinding(FragmentRecipientDetailsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the root is returned here; the binding property binds to this view again through
        // FragmentRecipientDetailsBinding::bind.
        return FragmentRecipientDetailsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the base class's root property before observation starts, so any state rendered
        // already has it.
        root = binding.root

        observeViewState()
    }

    private fun observeViewState() {
        // Passing viewLifecycleOwner ties the observation to the view's lifecycle rather than the
        // fragment's.
        viewModel.observe(viewLifecycleOwner, ::setupView)
    }

    private fun setupView(state: ManageTenantViewState) {
        with(binding) {
            progressBar.isVisible = state.loading
            // With a null tenant the fields keep whatever they last showed, and only the progress
            // bar changes.
            state.tenant?.let {
                fillDetails(
                    tenant = it,
                    dropoffLocationItems = state.dropoffLocationItems,
                    siteItems = state.siteItems,
                    emailItems = state.emailItems,
                )
            }

            // The listener is replaced on every emission, so it reads the phone from the latest
            // rendered state; a null phone makes the tap do nothing.
            inputEditPhone.setOnClickListener {
                state.tenant?.phone?.let { openDialer(it) }
            }
        }
    }

    private fun fillDetails(
        tenant: TenantModel,
        dropoffLocationItems: List<SearchSelectorItem>,
        siteItems: List<SearchSelectorItem>,
        emailItems: List<SearchSelectorItem>,
    ) {
        with(binding) {

            // The location field is hidden for a null or empty room, but its text is still set
            // below.
            inputLayoutLocation.isVisible = !tenant.room.isNullOrEmpty()

            textViewName.setText(
                resources.getString(
                    R.string.string_pair, tenant.firstName.capital(), tenant.lastName.capital()
                )
            )

            // Only null counts as "not set" for the alias, while the phone below also treats an
            // empty string as "not set".
            inputEditAlias.setText(
                if (tenant.alias != null) {
                    resources.getString(R.string.string_single, tenant.alias.capital())
                } else {
                    resources.getString(R.string.manage_recipients_display_not_set)
                }
            )
            inputEditLocation.setText(
                resources.getString(
                    R.string.string_single, tenant.room.capital()
                )
            )

            inputEditEmail.setText(
                resources.getString(
                    R.string.string_single, tenant.email
                )
            )
            inputEditPhone.setText(
                if (tenant.phone.isNullOrEmpty()) {
                    resources.getString(R.string.manage_recipients_display_not_set)
                } else {
                    resources.getString(
                        R.string.string_single, tenant.phone
                    )
                }
            )

            // The integer option is mapped to a label by getNotificationOption.
            inputEditNotifications.setText(tenant.notificationOptions.getNotificationOption())

            // Each selector's visibility depends on the tenant's own field, not on whether the
            // item list passed in is empty.
            searchSelectorAdditionalSites.isVisible = !tenant.developmentIds.isNullOrEmpty()
            searchSelectorAdditionalSites.editable = false
            searchSelectorAdditionalSites.mode = SearchSelectorMode.MULTI_SELECT
            // Only selected sites are listed, whereas the email items below are shown without
            // filtering.
            searchSelectorAdditionalSites.items = siteItems.filter { it.isSelected }

            searchSelectorAdditionalEmails.isVisible = !tenant.additionalEmails.isNullOrEmpty()
            searchSelectorAdditionalEmails.editable = false
            searchSelectorAdditionalEmails.mode = SearchSelectorMode.EDIT_AND_CREATE
            searchSelectorAdditionalEmails.items = emailItems

            searchSelectorDropoffLocation.isVisible = tenant.dropoffLocation != null
            searchSelectorDropoffLocation.editable = false
            searchSelectorDropoffLocation.items = dropoffLocationItems.filter { it.isSelected }

            tagRecipientType.apply {
                tagId = "tag-recipient-type"
                // The when is used as an expression with no else branch, so it must cover every
                // RecipientType; a new type fails to compile here and in the colour mapping until
                // both are updated.
                text = when (tenant.type) {
                    RecipientType.INDIVIDUAL -> {
                        resources.getString(R.string.manage_recipients_display_type_individual)
                    }

                    RecipientType.COMPANY -> {
                        resources.getString(R.string.manage_recipients_display_type_company)
                    }

                    RecipientType.EXTERNAL -> {
                        resources.getString(R.string.manage_recipients_display_type_external)
                    }
                }

                // Chip colours follow the type: INDIVIDUAL uses primaryMid, COMPANY uses
                // stat_purple and EXTERNAL uses accentMid.
                chipBackgroundColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, when (tenant.type) {
                            RecipientType.INDIVIDUAL -> R.color.primaryMid
                            RecipientType.COMPANY -> R.color.stat_purple
                            RecipientType.EXTERNAL -> R.color.accentMid
                        }
                    )
                )

                setTextAppearance(context, R.style.P2)

                setBorderRadius(
                    requireContext().resources.getDimension(R.dimen.macro)
                )

                setTextColor(ContextCompat.getColor(context, R.color.textLight))

                // Unchecked and not clickable, so the chip serves only as a label.
                isChecked = false
                isClickable = false
            }

            // The address is shown only for EXTERNAL recipients, yet the text is always filled,
            // with null parts replaced by empty strings.
            val addressVisible = tenant.type == RecipientType.EXTERNAL
            inputLayoutAddress.isVisible = addressVisible
            inputEditAddress.setText(
                resources.getString(
                    R.string.manage_recipients_display_address,
                    tenant.addressLine1.orEmpty(),
                    tenant.addressLine2.orEmpty(),
                    tenant.postcode.orEmpty(),
                    tenant.country.orEmpty()
                )
            )
        }
    }

    /**
     * For example, 2 gives the email-and-phone label, while null or any value outside 0 to 2 gives
     * the "none" label.
     */
    private fun Int?.getNotificationOption(): String {
        return when (this) {
            0 -> resources.getString(R.string.manage_recipients_display_method_email)
            1 -> resources.getString(R.string.manage_recipients_display_method_phone)
            2 -> resources.getString(R.string.manage_recipients_display_method_email_phone)
            else -> resources.getString(R.string.manage_recipients_display_method_none)
        }
    }

    private fun openDialer(mobile: String) {
        try {
            // A "+" is prepended when missing, so "12345" dials "tel:+12345" and "+12345" is left
            // unchanged.
            val countryCode = if (mobile.startsWith("+")) "" else "+"
            Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$countryCode$mobile")
                startActivity(this)
            }
        } catch (t: Throwable) {
            reportError(t)
            showErrorMessage(R.string.manage_recipients_display_error_phone_intent, binding.root)
        }
    }
}
