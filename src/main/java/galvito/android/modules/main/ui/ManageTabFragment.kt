/*
 * Shows the Manage tab's entries and turns each tap into one of three actions: a nav-graph action,
 * an intent to the main view model, or a direct activity start. The layout is inflated in
 * onCreateView, and the viewBinding delegate then reads it in onViewCreated, which stores the root
 * in the base class and wires the listeners. onResume reports the screen on every return to the
 * tab.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentManageBinding
import galvito.android.modules.main.mvi.main.MainIntent
import galvito.android.modules.main.viewmodel.MainViewModel
import galvito.android.modules.main.viewmodel.ManageTabViewModel
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierActivity
import timber.log.Timber

/**
 * The Manage tab: entries to recipients, staff users, parcel history and couriers. Its FAB (audit)
 * is set up by [MainContainerFragment].
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ManageTabFragment : Hilt_ManageTabFragment() {

    private val viewModel: ManageTabViewModel by viewModels()
    /**
     * Scoped to nav_graph_main, so this tab dispatches into the same instance that the other
     * destinations of that graph use.
     */
    private val mainViewModel: MainViewModel by hiltNavGraphViewModels(R.id.nav_graph_main)
    private val binding by viewBinding(FragmentManageBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentManageBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root
        setupListeners()
    }

    /**
     * Tracking in onResume rather than onViewCreated counts each return from another screen, not
     * only the first creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    private fun setupListeners() {
        binding.linearLayoutResidents.setOnClickListener {
            navigate(ManageTabFragmentDirections.actionMainToManageRecipients())
        }
        binding.linearLayoutUsers.setOnClickListener {
            navigate(ManageTabFragmentDirections.actionManageToUsers())
        }
        binding.linearLayoutHistory.setOnClickListener {
            // The history screen needs its search params, which the main view model's reducer adds.
            mainViewModel.dispatch(MainIntent.OpenHistory)
        }
        // The couriers screen is a separate activity outside the nav graph, so it skips the error
        // handling in navigate.
        binding.linearLayoutCouriers.setOnClickListener {
            OutboundCourierActivity.startMe(requireContext())
        }
    }

    /**
     * Used by the two entries that stay inside the graph; a failed navigation is logged and the
     * tap does nothing.
     */
    private fun navigate(directions: NavDirections) {
        try {
            // Throws when the action is not available from the current destination, e.g. after a
            // second tap.
            findNavController().navigate(directions)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }
}
