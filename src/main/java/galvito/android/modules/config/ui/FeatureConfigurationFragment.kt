/*
 * Shows two feature toggles and an update button, sends the toggle positions to the view model as
 * an update intent, and redraws the screen from the view model's state flow. onViewCreated links
 * the toolbar to the navigation controller, then setupView attaches the click handler and
 * dispatches the initial intent, and observeState collects state while the view is started.
 * Toggles take their values from state only when it is not loading, and the button is disabled
 * while loading.
 */
package galvito.android.modules.config.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.databinding.FragmentFeatureConfigurationBinding
import galvito.android.modules.config.mvi.FeatureConfigIntent
import galvito.android.modules.config.viewmodel.FeatureConfigurationViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Fragment for managing feature configurations.
 * Allows user to configure and update various features of the application.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class FeatureConfigurationFragment : Hilt_FeatureConfigurationFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives view recreation
     * within the fragment.
     */
    val viewModel: FeatureConfigurationViewModel by viewModels()
    private val binding: FragmentFeatureConfigurationBinding by viewBinding(
        FragmentFeatureConfigurationBinding::bind
    )

    // Inflate the view for this fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentFeatureConfigurationBinding.inflate(inflater, container, false).root

    // Initialize the view after it is created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The configuration is built from the whole graph, with no openable layout, and a fallback
        // listener that returns false, so an unhandled up action is reported as not handled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()

        // Set up the toolbar with navigation controller
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        setupView()
        observeState()
    }

    // Configure the initial state of the UI components
    private fun setupView() {
        // Stays disabled until the first state with loading false enables it in observeState.
        binding.btnUpdate.isEnabled = false
        binding.btnUpdate.setOnClickListener {
            // Values are read when the button is clicked, so unsaved user changes are what get
            // sent.
            val outboundEnabled = binding.featureOutbound.isToggled
            val parcelDetailsEnabled = binding.featureParcelDetails.isToggled
            viewModel.dispatch(
                FeatureConfigIntent.UpdateConfiguration(
                    outboundFlag = outboundEnabled,
                    additionalParcelDetailsFlag = parcelDetailsEnabled
                )
            )
        }
        // Dispatched only after the click listener is in place; the states it leads to are
        // rendered by observeState, which onViewCreated calls next.
        viewModel.dispatchInitialIntent()
    }

    // Observe the state from the ViewModel and update the UI accordingly
    private fun observeState() {
        val stateFlow = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels rendering of an older state if a newer one arrives before
                // it finishes.
                stateFlow.collectLatest { state ->
                    binding.featureOutbound.isVisible = !state.isMultimailroomEnabled

                    // While loading, the toggles keep what the user set, so an in-flight update
                    // does not move them back.
                    if (!state.loading) {
                        // The toggle is written only when its value differs from state.
                        if (binding.featureOutbound.isToggled != state.isOutboundEnabled) {
                            binding.featureOutbound.isToggled = state.isOutboundEnabled
                        }
                        if (binding.featureParcelDetails.isToggled != state.isAdditionalParcelDetailsEnabled) {
                            binding.featureParcelDetails.isToggled =
                                state.isAdditionalParcelDetailsEnabled
                        }
                    }

                    // Enable or disable the update button based on the loading state
                    binding.btnUpdate.isEnabled = !state.loading
                    // For example, loading true gives a disabled button showing its loader;
                    // loading false enables it and hides the loader.
                    if (state.loading) {
                        binding.btnUpdate.showLoading()
                    } else {
                        binding.btnUpdate.hideLoading()
                    }

                    // Handle success and error notifications
                    handleNotification(state.successNotification)
                    // Both notification fields are passed on for every emitted state, whatever
                    // their value.
                    handleErrorNotification(state.errorNotification)
                }
            }
        }
    }
}
