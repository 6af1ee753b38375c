/*
 * Shows two cards on the recipient-type selection screen, and a click on either sends a
 * SelectRecipientType intent to the shared view model. onViewCreated first subscribes to the view
 * model for the view's lifetime and then attaches the click listeners. The subscription ignores
 * every state it receives.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentManageTenantSelectionBinding
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientIntent
import galvito.android.modules.manageRecipients.viewmodel.ManageRecipientViewModel

@AndroidEntryPoint(Fragment::class)
class ManageRecipientSelectionFragment : Hilt_ManageRecipientSelectionFragment() {

  /**
   * The view model is scoped to nav_graph_manage_recipient, so every fragment in that graph gets
   * the same instance and sees the type chosen here.
   */
  private val viewModel: ManageRecipientViewModel by hiltNavGraphViewModels(
      R.id.nav_graph_manage_recipient
  )

  private val binding by viewBinding(FragmentManageTenantSelectionBinding::bind)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    val binding = FragmentManageTenantSelectionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    observeViewState()
    setupView()
  }

  private fun observeViewState() {
    // The lambda returns at once for each state, so nothing on screen changes in response to state
    // updates.
    viewModel.observe(viewLifecycleOwner) {
      return@observe
    }
  }

  private fun setupView() {
    binding.cardCompany.setOnClickListener {
      viewModel.dispatch(ManageRecipientIntent.SelectRecipientType(RecipientType.COMPANY))
    }
    // The tenant card maps to RecipientType.INDIVIDUAL, while the company card maps to
    // RecipientType.COMPANY.
    binding.cardTenant.setOnClickListener {
      viewModel.dispatch(ManageRecipientIntent.SelectRecipientType(RecipientType.INDIVIDUAL))
    }
  }
}
