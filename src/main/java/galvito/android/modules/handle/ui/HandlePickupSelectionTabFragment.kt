/*
 * Shows one tab of pickup choices, listing either site items or drop-off location items depending
 * on the mode stored in the fragment's arguments. create() stores that mode, and both observeState
 * and the click handler read it back, so the fragment must be built through create(). After the
 * view exists, setupView attaches a layout manager, then observeState subscribes to view-model
 * state. Each state emission rebuilds the Epoxy list, and tapping an item dispatches a selection
 * intent carrying the item id and this tab's mode.
 */
package galvito.android.modules.handle.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentHandlePickupSelectionTabBinding
import galvito.android.modules.handle.models.PickupLocationItem
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.mvi.handle.PickupSelectionMode
import galvito.android.modules.handle.viewmodel.HandleViewModel

@AndroidEntryPoint(Fragment::class)
class HandlePickupSelectionTabFragment :
    Hilt_HandlePickupSelectionTabFragment(R.layout.fragment_handle_pickup_selection_tab) {
    /**
     * Scoped to the handle navigation graph, so every fragment using this graph ID shares one view
     * model and its state.
     */
    private val viewModel by hiltNavGraphViewModels<HandleViewModel>(R.id.nav_graph_handle)
    private val binding by viewBinding { FragmentHandlePickupSelectionTabBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun setupView() = with(binding) {
        epoxyRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun observeState() {
        // A missing argument bundle makes requireArguments throw, and a missing mode key yields
        // null, which fails the cast to the non-null type.
        val mode = requireArguments()
            .getSerializable(BUNDLE_PARAM_MODE) as PickupSelectionMode
        viewModel.observe(
            viewLifecycleOwner,
            { state ->
                when (mode) {
                    PickupSelectionMode.SITE -> updateList(state.siteItems)
                    PickupSelectionMode.DROPOFF_LOCATIONS -> updateList(state.dropoffLocationItems)
                }
            },
            // Side effects are ignored on this tab
            { }
        )
    }

    /**
     * withModels rebuilds the whole model list on every call, so each state emission replaces what
     * the tab shows.
     */
    internal fun updateList(items: List<PickupLocationItem>) = binding.epoxyRecyclerView.withModels {
        items.forEach { item ->
            item.apply {
                // The click handler is set on the item object taken from state before it is added
                // to the controller.
                onClick = { itemId ->
                    val mode = requireArguments()
                        .getSerializable(BUNDLE_PARAM_MODE) as PickupSelectionMode
                    viewModel.dispatch(
                        HandleIntent.PickupLocationSelection(
                            itemId,
                            mode
                        )
                    )
                }
            }.addTo(this)
        }
    }

    companion object {
        private const val BUNDLE_PARAM_MODE = "bundle_param_mode"

        /**
         * This is the only place the mode argument is set, and observeState and the click handler
         * both depend on it.
         */
        fun create(mode: PickupSelectionMode) = HandlePickupSelectionTabFragment().apply {
            arguments = bundleOf(BUNDLE_PARAM_MODE to mode)
        }
    }
}
