/*
 * Shows two cards and, on a tap, sends NavigateToCreate with COMPANY or INDIVIDUAL to the
 * ManageTenantViewModel it shares with its host activity. The fragment never navigates itself; the
 * activity's handleNavigation makes the move when that ViewModel reports a navigation stage.
 */
package galvito.android.modules.manageTenants.ui.manageTenant

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantIntent
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantType
import galvito.android.modules.manageTenants.viewmodels.ManageTenantViewModel

/**
 * Lets the user pick which type of tenant to create.
 */
@AndroidEntryPoint(Fragment::class)
class ManageTenantSelectionFragment : Hilt_ManageTenantSelectionFragment() {
    companion object {
        fun newInstance(): ManageTenantSelectionFragment {
            return ManageTenantSelectionFragment()
        }
    }

    /**
     * Scoped to the activity, so this is the same instance ManageTenantActivity observes and sends
     * SetupState to.
     */
    private val viewModel: ManageTenantViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_manage_tenant_selection, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewState()
        // Called from onViewCreated because setupView uses requireView, which throws before the
        // view exists.
        setupView()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) {
        }
    }

    private fun setupView() {
        requireView().apply {
            // The chosen type is carried inside the intent rather than as a navigation argument.
            findViewById<MaterialCardView>(R.id.card_company).setOnClickListener {
                viewModel.dispatchIntent(ManageTenantIntent.NavigateToCreate(ManageTenantType.COMPANY))
            }

            findViewById<MaterialCardView>(R.id.card_tenant).setOnClickListener {
                viewModel.dispatchIntent(ManageTenantIntent.NavigateToCreate(ManageTenantType.INDIVIDUAL))
            }
        }
    }
}
