/*
 * Shows the manage screen as rows that each open another activity: tenants, history, users and
 * outbound couriers. The layout is inflated in onCreateView. On every resume, the fragment reports
 * a screen view through the view model and reattaches the row click listeners.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.history.ui.HistoryActivity
import galvito.android.modules.main.viewmodels.ManageViewModel
import galvito.android.modules.manageTenants.ui.ManageTenantsActivity
import galvito.android.modules.manageUsers.ui.ManageUsersActivity
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierActivity

@AndroidEntryPoint(BaseFragment::class)
class ManageFragment : Hilt_ManageFragment() {

    private val viewModel: ManageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manage, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from any opened activity tracks the screen
        // again.
        viewModel.trackScreen()
        // Calling this repeatedly is harmless because each call replaces the earlier listeners. It
        // relies on requireView, so it must run after onCreateView has returned a view.
        setupListeners()
    }

    private fun setupListeners() {
        // Each row launches its target through that activity's startMe, using the fragment's
        // context.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_residents).setOnClickListener {
            ManageTenantsActivity.startMe(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayout_history).setOnClickListener {
            HistoryActivity.startMe(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayout_users).setOnClickListener {
            ManageUsersActivity.startMe(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayout_couriers).setOnClickListener {
            OutboundCourierActivity.startMe(requireContext())
        }
    }
}
