/*
 * Shows the internal parcels as a paged list in an Epoxy recycler view and forwards item taps to
 * the handoff view model as intents. The view model is scoped to the handoff navigation graph, so
 * fragments in that graph share it. The controller is created before the flows are collected, and
 * both collections run in the view lifecycle scope, so they stop when the view is destroyed.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvito.core.ui.base.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentHandoffSelectionListBinding
import galvito.android.modules.handoff.mvi.HandoffIntent
import galvito.android.modules.handoff.ui.controller.PagedHandoffSelectionController
import galvito.android.modules.handoff.viewmodel.HandoffViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class HandoffSelectionInternalTabFragment() : Hilt_HandoffSelectionInternalTabFragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment is created without an arguments bundle.
         */
        fun create(): HandoffSelectionInternalTabFragment {
            return HandoffSelectionInternalTabFragment()
        }
    }

    /**
     * Nullable so it can be released in onDestroy. The page collector uses a safe call, so pages
     * that arrive while it is null are dropped.
     */
    private var controller: PagedHandoffSelectionController? = null
    /**
     * Resolved from the back stack entry of nav_graph_handoff rather than from this fragment.
     */
    private val viewModel: HandoffViewModel by hiltNavGraphViewModels(R.id.nav_graph_handoff)
    private val binding by viewBinding(FragmentHandoffSelectionListBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return FragmentHandoffSelectionListBinding.inflate(inflater,container,false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observeViewState so the controller exists when the first page is
        // collected.
        setupView()
        observeViewState()
    }

    private fun setupView() {

        controller = PagedHandoffSelectionController(
            context = requireContext(),
            onClick = {
                viewModel.dispatch(HandoffIntent.ParcelSelected(this))
            },
            onLongClick = {
            }
        )

        // The non-null assertion holds because the controller is assigned just above.
        binding.epoxyRecyclerView.setController(controller!!)
        binding.epoxyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.heading.text = resources.getString(R.string.handoff_selection_tab_internal_subheading)
    }

    private fun observeViewState() {

        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the collector below, this one is not wrapped in repeatOnLifecycle, so it
            // keeps collecting while the view exists, even when the fragment is stopped.
            viewModel.internalParcelsFlow
                .collectLatest { data ->
                    controller?.submitData(data)
                }
        }

        // Collects the view state while resumed; no state is rendered here.
        val viewStateFlow = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow.collectLatest { state -> }
            }
        }
    }

    override fun onDestroy() {
        controller = null
        super.onDestroy()
    }
}
