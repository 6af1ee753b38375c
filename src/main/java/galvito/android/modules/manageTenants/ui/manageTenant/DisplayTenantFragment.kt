/*
 * Shows one tenant's details from ManageTenantViewModel, which is scoped to the activity, so the
 * same state is shared with other fragments in that activity. Once the view exists, the root goes
 * to setRoot and the view state is observed. Each emission toggles the progress bar, fills the
 * text fields when a tenant is present, resets the phone row's listener and hands any error
 * notification to the base handler. A missing alias or phone shows a placeholder string, and
 * tapping the phone row opens the dialer.
 */
package galvito.android.modules.manageTenants.ui.manageTenant

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.databinding.DisplayTenantFragmentBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantViewState
import galvito.android.modules.manageTenants.viewmodels.ManageTenantViewModel
import galvito.android.utils.extensions.capital
import galvito.android.utils.logging.reportError

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class DisplayTenantFragment : Hilt_DisplayTenantFragment() {
  
  private val viewModel: ManageTenantViewModel by activityViewModels()
  
  private val binding: DisplayTenantFragmentBinding by viewBinding(DisplayTenantFragmentBinding::bind)
  
  override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this flag, onCreateOptionsMenu is not called and the menu does not appear.
		setHasOptionsMenu(true)
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.display_tenant_fragment, container, false)
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The binding wraps the fragment's view, so it can be read only from this point on.
    setRoot(binding.root)
		observeViewState()
  }
	
	private fun observeViewState() {
		viewModel
			.viewState
			.observe(viewLifecycleOwner) { viewState ->
				viewState.apply {
					setupView(this)
					handleErrorNotification(errorNotification)
				}
			}
	}
	
	private fun setupView(viewState: ManageTenantViewState) {
		binding.progressBar.isVisible = viewState.loading
		// A state with no tenant, such as one that is still loading, leaves the earlier details in
		// place.
		if (viewState.tenant != null) {
			fillDetails(viewState.tenant!!)
		}
		// The listener is replaced on each emission and reads that state's tenant, so a null
		// tenant or phone makes the tap do nothing.
		binding.layoutPhone.setOnClickListener {
			viewState.tenant?.phone?.let { openDialer(it) }
		}
	}
	
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_manage_resident, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}
	
	private fun fillDetails(tenant: TenantEntity) {
		binding.textViewName.text = resources.getString(
			R.string.string_pair,
			capital(tenant.firstName),
			capital(tenant.lastName)
		)
		binding.textViewAlias.text = tenant.alias
			?.let {
				resources.getString(
					R.string.string_single, capital(it)
				)
			}
			?:resources.getString(R.string.manage_resident_alias_missing)
		binding.textViewRoom.text = resources.getString(R.string.string_single, capital(tenant.room))
		binding.textViewEmail.text = resources.getString(R.string.string_single, tenant.email)
		binding.textViewPhone.text = tenant.phone
			?.let {
				resources.getString(R.string.string_single, it)
			}
			?:resources.getString(
				R.string.manage_resident_phone_missing
			)
		binding.textViewNotifications.text = getNotificationOption(tenant.notificationOptions)
	}
	
	/**
	 * Maps 0 to email, 1 to phone and 2 to both; any other value shows blank.
	 */
	private fun getNotificationOption(notificationOption: Int) = when (notificationOption) {
		0 -> resources.getString(R.string.manage_resident_method_email)
		1 -> resources.getString(R.string.manage_resident_method_phone)
		2 -> resources.getString(R.string.manage_resident_method_email_phone)
		else -> ""
	}
	
	// Prefixes "+" so the number is dialled in international format
	private fun openDialer(mobile: String) {
		try {
			// For example, "123" becomes "+123", while "+123" is left unchanged.
			val phone = "${if (mobile.startsWith("+")) "" else "+" }$mobile"
			val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
			startActivity(intent)
		}catch (error: Throwable) {
			reportError(error)
			showErrorMessage(R.string.manage_resident_phone_intent_error, binding.root)
		}
	}
}
