/*
 * Shows the couriers for a collect outbound and reports the tapped one to a view model shared
 * across the activity. Once the view exists, it wires the toolbar to navigation and sends a
 * courier request. It then rebuilds the list from each view state while the view is resumed. Error
 * items retry by sending that same request again.
 */
package galvito.android.modules.outbounds.ui.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.galvito.core.ui.base.viewBinding
import com.galvito.core.ui.lists.ViewState
import com.galvito.core.ui.molecules.list.LoadingItem
import com.galvito.core.ui.molecules.list.screen.ScreenErrorItem
import com.galvito.core.ui.molecules.list.screen.ScreenNoNetworkItem

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentOutboundCollectSelectCourierBinding
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectViewState
import galvito.android.modules.outbounds.viewmodel.collect.OutboundCollectViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Lets the user pick the courier for a collect outbound.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class OutboundCollectSelectCourierFragment : Hilt_OutboundCollectSelectCourierFragment() {

    /**
     * Binds the view inflated in onCreateView, so the binding is only usable between view creation
     * and view destruction.
     */
    private val binding: FragmentOutboundCollectSelectCourierBinding by viewBinding(
        FragmentOutboundCollectSelectCourierBinding::bind
    )
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance and
     * the selected courier.
     */
    private val viewModel: OutboundCollectViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_outbound_collect_select_courier, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // An empty top-level set means no destination counts as top-level, so the toolbar always
        // shows an Up icon here.
        val appBarConfiguration = AppBarConfiguration(setOf())
        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        // The Up icon goes through the activity's back handling instead of the nav controller's
        // navigateUp.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        setupView()
        observeViewState()
    }

    private fun setupView() {
        // Runs on every view creation, so coming back to this screen asks for the couriers again.
        requestData()
    }

    private fun observeViewState() {
        val owner = viewLifecycleOwner
        // Collect view states only while the view is resumed
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.viewStateFlow.collectLatest { updateRecycler(it) }
            }
        }
    }

    private fun updateRecycler(state: OutboundCollectViewState) {
        // A null courier state returns before withModels, so the list keeps whatever models it
        // last built.
        if (state.couriers == null) return
        binding.recyclerViewCouriers.withModels {
            when (val couriers = state.couriers) {
                is ViewState.ConnectionError -> ScreenNoNetworkItem({ requestData() }).addTo(this)
                is ViewState.Error -> ScreenErrorItem({ requestData() }).addTo(this)
                is ViewState.Loaded -> {
                    // Click handlers are set again on every rebuild, so each tap sends the courier
                    // from the latest Loaded state.
                    couriers.data.forEach { item ->
                        item.onClick = { courier -> viewModel.dispatch(OutboundCollectIntent.CourierSelected(courier)) }
                        item.addTo(this)
                    }
                }
                is ViewState.Loading -> LoadingItem().addTo(this)
                null -> Unit
            }
        }
    }

    private fun requestData() {
        // Both the first load and the retry items go through this intent.
        viewModel.dispatch(OutboundCollectIntent.GetCouriers)
    }

}
