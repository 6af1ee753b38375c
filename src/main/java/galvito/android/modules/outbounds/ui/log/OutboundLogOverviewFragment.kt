/*
 * Shows the outbound log overview: a list of pending parcels plus sender and destination fields,
 * all redrawn from the activity-scoped view model's state stream. Taps on add, notify and the two
 * fields become intents dispatched to that view model. The list adapter is dropped on stop and
 * rebuilt on start.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.extension.capital
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundLogOverviewBinding
import galvito.android.modules.outbounds.mvi.log.OutboundLogIntent
import galvito.android.modules.outbounds.mvi.log.OutboundLogState
import galvito.android.modules.outbounds.ui.adapters.PendingParcelAdapter
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class OutboundLogOverviewFragment : Hilt_OutboundLogOverviewFragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity asking for this type
     * share the same instance and state.
     */
    private val viewModel: OutboundLogViewModel by activityViewModels()
    private val binding by viewBinding(FragmentOutboundLogOverviewBinding::bind)

    /**
     * Nullable because onStop drops it; state updates skip the list while it is null.
     */
    private var adapter: PendingParcelAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_outbound_log_overview, container, false)

    /**
     * Wires the views once per view instance, then starts collecting; collection itself only runs
     * while the view is resumed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun setupView() {
        setupList()
        setupButtons()
    }

    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on each return, so no
            // views are updated while paused or stopped.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels a render still in progress when a newer state arrives, so
                // only the newest state finishes drawing.
                viewStateFlow.collectLatest { viewState ->
                    adapter?.updateList(viewState.parcels)
                    initSenderDetails(viewState)
                    updateLoadingState(viewState.loading)
                }
            }
        }
    }

    private fun setupList() {
        adapter = PendingParcelAdapter()
            .also { adapter ->
                binding.recyclerViewParcels.layoutManager = LinearLayoutManager(context)
                binding.recyclerViewParcels.adapter = adapter
            }
    }

    private fun setupButtons() {
        binding.btnAdd.setOnClickListener { viewModel.dispatch(OutboundLogIntent.AddParcel) }
        binding.btnNotify.setOnClickListener {
            viewModel.dispatch(OutboundLogIntent.Notify)
        }
        // The same handler goes on the end icon and on the layout itself, so a tap on either
        // dispatches one SelectDestination intent.
        val onDestToClick: (View) -> Unit =
            { viewModel.dispatch(OutboundLogIntent.SelectDestination) }
        binding.inputLayoutTo.setEndIconOnClickListener(onDestToClick)
        binding.inputLayoutTo.setOnClickListener(onDestToClick)

        val onSenderClick: (View) -> Unit =
            { viewModel.dispatch(OutboundLogIntent.SelectAdjustSender) }
        binding.inputLayoutFrom.setEndIconOnClickListener(onSenderClick)
        binding.inputLayoutFrom.setOnClickListener(onSenderClick)
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // Notify is disabled while loading: loading=true leaves it greyed until a state with
        // loading=false arrives.
        binding.btnNotify.isEnabled = !isLoading
    }

    private fun initSenderDetails(viewState: OutboundLogState) {
        binding.inputEditFrom.setText(
            resources.getString(
                R.string.string_pair,
                viewState.tenant?.firstName,
                viewState.tenant?.lastName,
            )
        )
        binding.inputEditTo.setText(
            resources.getString(
                R.string.outbound_log_overview_from_value,
                viewState.destination?.name.capital(),
                viewState.destination?.addressLine.capital(),
                viewState.destination?.country.capital(),
                viewState.destination?.postCode.capital(),
            )
        )
    }

    /**
     * Dropping the adapter here pairs with onStart; after a stop, updates skip the list until a
     * new adapter exists.
     */
    override fun onStop() {
        adapter = null
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // On the first start, the adapter from onViewCreated is kept; after a stop, a fresh, empty
        // adapter is attached and filled by the next collected state.
        if (adapter == null) setupList()
    }
}
