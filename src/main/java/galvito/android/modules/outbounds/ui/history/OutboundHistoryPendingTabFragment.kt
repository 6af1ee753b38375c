/*
 * Shows the paged pending batches through an Epoxy controller. A tap dispatches PendingSelected
 * with the batch id to the activity's shared view model, and the hosting activity follows the
 * navigation events that view model posts.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundHistoryPendingTabBinding
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryIntent
import galvito.android.modules.outbounds.viewmodel.history.OutboundHistoryViewModel

/**
 * Paged batches of outbound parcels still waiting for a courier; a tap opens the batch.
 */
@AndroidEntryPoint(BaseFragment::class)
class OutboundHistoryPendingTabFragment : Hilt_OutboundHistoryPendingTabFragment() {

    private val binding by viewBinding(FragmentOutboundHistoryPendingTabBinding::bind)
    private val viewModel: OutboundHistoryViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_outbound_history_pending_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback gets the tapped item and passes on only its batchId.
        val controller = OutboundHistoryController(requireContext()) {
            viewModel.dispatch(OutboundHistoryIntent.PendingSelected(it.batchId))
        }
        binding.recyclerView.setController(controller)

        viewModel.pagedPendingHistory.observe(viewLifecycleOwner) {
            // Paging data is submitted against the view's lifecycle, so loading stops with the
            // view rather than with the fragment.
            controller.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }
}
