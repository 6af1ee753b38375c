/*
 * Shows a summary screen for handling parcels: a paged parcel list plus action buttons whose
 * visibility follows the current move mode. The view model is shared across the handle navigation
 * graph, so this screen sees state set by other screens in that graph. Views are built first, then
 * state is observed. Button taps only dispatch intents, and the state that comes back drives the
 * progress indicator, which button group is visible and whether the buttons are enabled.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandleSummaryBinding
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.mvi.handle.MoveMode
import galvito.android.modules.handle.viewmodel.HandleViewModel
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.ui.controller.PagedParcelSelectController
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class HandleSummaryFragment : Hilt_HandleSummaryFragment(R.layout.fragment_handle_summary) {

    /**
     * Scoped to nav_graph_handle, so one instance lives while any destination of that graph is on
     * the back stack.
     */
    private val viewModel: HandleViewModel by hiltNavGraphViewModels(R.id.nav_graph_handle)
    private val binding: FragmentHandleSummaryBinding by viewBinding(FragmentHandleSummaryBinding::bind)

    @Inject
    lateinit var imageDelegate: ImageDelegate

    /**
     * Created in setupRecyclerView and nulled in onDestroy; paged data sent while it is null is
     * dropped by the safe call.
     */
    private var controller: PagedParcelSelectController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView must run before observeState so the controller exists when the first paged
        // data arrives.
        setupView()
        observeState()
    }

    private fun setupView() {
        setupAppbar()
        setupRecyclerView()
        setupButtons()
    }

    private fun observeState() {
        // RETRIEVE shows only the retrieve button, DROPOFF only the move/collect group, and any
        // other mode hides both; every button is disabled while loading.
        viewModel.observe(viewLifecycleOwner, { state ->
            binding.progressIndicator.visibility =
                if (state.loading) View.VISIBLE else View.GONE

            // Toggle Buttons
            binding.buttonRetrieve.visibility =
                if (state.mode == MoveMode.RETRIEVE) View.VISIBLE else View.GONE
            binding.buttonRetrieve.isEnabled = !state.loading

            binding.constraintLayoutButtons.visibility =
                if (state.mode == MoveMode.DROPOFF) View.VISIBLE else View.GONE
            binding.buttonMove.isEnabled = !state.loading
            binding.buttonCollect.isEnabled = !state.loading
        }, { })

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work on an older emission when a newer one arrives, and the
            // view lifecycle scope stops collection when the view is destroyed.
            viewModel.pagedOverviewFlow.collectLatest {
                controller?.submitData(it)
            }
        }
    }

    private fun setupAppbar() {
        val navController = findNavController()
        // No openable layout is set, and the fallback returns false, so navigating up is not
        // handled any further.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(
            navController = navController,
            configuration = appBarConfiguration
        )
    }

    private fun setupRecyclerView() {
        // Click callbacks are empty, so items here are display-only.
        controller = PagedParcelSelectController(
            context = requireContext(),
            imageDelegate = imageDelegate,
            onClick = {},
            onLongClick = {},
            onImageClick = {},
        )
        binding.epoxyRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            controller?.let(::setController)
        }
    }

    private fun setupButtons() {
        // Each button maps to one intent, and the outcome returns only through the state observed
        // above.
        binding.buttonRetrieve.setOnClickListener {
            viewModel.dispatch(HandleIntent.HandleParcels)
        }
        binding.buttonMove.setOnClickListener {
            viewModel.dispatch(HandleIntent.RequestMove)
        }
        binding.buttonCollect.setOnClickListener {
            viewModel.dispatch(HandleIntent.RequestCollection)
        }
    }

    override fun onDestroy() {
        controller = null
        super.onDestroy()
    }
}
