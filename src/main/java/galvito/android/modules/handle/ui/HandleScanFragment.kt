/*
 * A barcode scanning screen for the handle flow. The screen's own HandleScanViewModel emits scan
 * outcomes, which are forwarded as intents to a HandleViewModel shared across the handle
 * navigation graph. The state of that shared model is rendered onto the top and bottom overlays.
 * Pressing and releasing the capture overlay drives both models at once. The overlays are hidden
 * when navigating to manual selection and shown again when navigation returns to the Scan
 * destination, through a listener that is added in onResume and removed in onStop.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvito.mobile_utils.extension.capital
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.mvi.handle.HandleSideEffect
import galvito.android.modules.handle.viewmodel.HandleScanViewModel
import galvito.android.modules.handle.viewmodel.HandleViewModel
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.scan.model.CaptureIntent
import galvito.android.modules.scan.model.ScanOutcome
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt generates Hilt_HandleScanFragment as a subclass of the base class named here, which is why
 * the fragment extends that generated type.
 */
@AndroidEntryPoint(galvito.android.modules.scan.ui.BaseScanFragment::class)
class HandleScanFragment : Hilt_HandleScanFragment() {

    override val  viewModel by viewModels<HandleScanViewModel>()

    /**
     * This instance is scoped to nav_graph_handle rather than to this fragment, so its state
     * survives moving to other destinations in that graph and coming back.
     */
    private val handleViewModel: HandleViewModel by hiltNavGraphViewModels(R.id.nav_graph_handle)

    /**
     * This listener restores the overlays that displayManualCollection hid, once the controller is
     * back on the Scan destination.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.Scan) {
            displayOverlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        viewModel.dispatchInitialIntent()
        observeState()
        observeScanResults()
    }

    override fun onResume() {
        super.onResume()
        // The listener is removed before it is added, so repeated onResume calls without an onStop
        // in between cannot register it twice.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        findNavController().addOnDestinationChangedListener(destinationListener)
        viewModel.start()
        viewModel.startBarcodeProcessing()
    }

    private fun observeScanResults() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED. It is cancelled
            // on stop and restarted on start, so outcomes are not dispatched while the screen is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scanResults.collect { result ->
                    when (result) {
                        is ScanOutcome.Barcode -> handleViewModel.dispatch(HandleIntent.ProcessBarcodes(result.barcodes))
                        is ScanOutcome.BarcodeTimeout -> handleViewModel.dispatch(HandleIntent.ScanError(ScanErrorEnum.Timeout))
                        // PrematureRelease is matched by value rather than with is. Any outcome
                        // not listed here is only logged.
                        ScanOutcome.PrematureRelease -> handleViewModel.dispatch(HandleIntent.ScanError(ScanErrorEnum.PrematureRelease))
                        else -> Timber.i("Unknown scan result")
                    }
                }
            }
        }
    }

    private fun observeState() {
        handleViewModel.observe(viewLifecycleOwner,
            { state ->

                updateScanOverlay(state.scanning)

                binding.topOverlay.imageViewUndo.visibility =
                    if (state.selectedParcels.isEmpty())  GONE else VISIBLE
                // With 3 selected parcels out of 10 in total, the counter reads "3/10".
                binding.topOverlay.textViewCounter.text = buildString {
                    append(state.selectedParcels.size)
                    append("/")
                    append(state.totalParcels)
                }

                binding.topOverlay.textViewHeading.text = if (state.scanning) {
                    resources.getString(R.string.scan_top_scanning)
                } else {
                    resources.getString(R.string.collect_scan_heading_batch)
                }

                // The recipient's capitalized first and last names are passed through the
                // string_pair resource. The text is empty while scanning or when there is no
                // scanned recipient.
                binding.topOverlay.textViewBody.text = if (state.scanning) {
                    ""
                } else if (state.scannedRecipient != null) {
                    resources.getString(
                        R.string.string_pair,
                        state.scannedRecipient.firstName.capital(),
                        state.scannedRecipient.lastName.capital())
                } else {
                    ""
                }

                binding.topOverlay.textViewBodyTwo.text = if (state.scanning) {
                    ""
                } else if (state.scannedRecipient != null) {
                    state.scannedRecipient.room
                } else {
                    ""
                }

                // The next button appears only once at least one parcel is selected, and never
                // while a scan is in progress.
                binding.bottomOverlay.buttonNext.visibility =
                    if (state.selectedParcels.isEmpty() || state.scanning) {
                        GONE
                    } else {
                        VISIBLE
                    }

                // Progress is first set from scanning; the loading block below can override it
                // during the same render.
                binding.bottomOverlay.buttonCapture.showProgress(state.scanning)
                binding.bottomOverlay.buttonFlash.visibility = if (state.scanning) GONE else VISIBLE

                if (!state.isFlashEnabled) {
                    binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
                } else {
                    binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)
                }
                toggleFlash(state.isFlashEnabled)

                // Loading forces progress on and disables capture. When the state is neither
                // loading nor scanning, capture is restored. When scanning without loading, the
                // enabled flag keeps whatever an earlier render set.
                if (state.loading) {
                    binding.bottomOverlay.buttonCapture.showProgress(true)
                    binding.bottomOverlay.buttonCapture.isEnabled = false
                } else if (!state.loading && !state.scanning) {
                    binding.bottomOverlay.buttonCapture.showProgress(false)
                    binding.bottomOverlay.buttonCapture.isEnabled = true
                }

                // Success and scan errors can arrive both as state events here and as side effects
                // below. The let block runs only when getNotHandledEventOrNull returns a non-null
                // value.
                state.success.getNotHandledEventOrNull()?.let {
                    indicateSuccess()
                }

                state.scanErrorNotification.getNotHandledEventOrNull()?.let {
                    showErrorMessage(it, binding.root)
                    indicateFailure()
                }
            },
            { effect ->
                when (effect) {
                    is HandleSideEffect.Navigate -> { /* No-op */ }
                    is HandleSideEffect.Success -> indicateSuccess()
                    is HandleSideEffect.Error -> {
                        indicateFailure()
                        showErrorMessage(effect.messageId, binding.root)
                    }
                }
            }
        )
    }

    /**
     * This sets the fixed visibility for this screen: the counter and parcel view are shown, while
     * the tenant search, camera switch and subheading are hidden.
     */
    private fun setupView() {
        showReticleGraphic()
        setupButtons()
        binding.bottomOverlay.buttonNext.text = resources.getString(R.string.move_scan_next)
        binding.topOverlay.textViewCounter.visibility = VISIBLE
        binding.searchViewTenants.visibility = GONE
        binding.topOverlay.viewParcel.visibility = VISIBLE
        binding.bottomOverlay.buttonCameraSwitch.visibility = GONE
        binding.topOverlay.textViewSubheading.visibility = GONE
    }

    private fun setupButtons() {
        // Returning true consumes every touch event, so this view goes on to receive the matching
        // ACTION_UP or ACTION_CANCEL. The press starts scanning in the handle model and barcode
        // capture in the scan model; release or cancel stops both.
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handleViewModel.dispatch(HandleIntent.Scan)
                    indicateCapturePressed()
                    viewModel.intentProxy.onNext(CaptureIntent.BARCODE)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handleViewModel.dispatch(HandleIntent.ScanStop)
                    viewModel.intentProxy.onNext(CaptureIntent.STOP)
                }
            }
            true
        }
        binding.bottomOverlay.buttonFlash.setOnClickListener {
            handleViewModel.dispatch(HandleIntent.ToggleFlash)
        }
        binding.topOverlay.root.setOnClickListener {
            displayManualCollection()
        }
        binding.topOverlay.viewParcel.setOnClickListener {
            displayManualCollection()
        }
        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener {
            switchCameras(binding.bottomOverlay.buttonCameraSwitch)
        }
        binding.topOverlay.imageViewUndo.setOnClickListener {
            handleViewModel.dispatch(HandleIntent.Undo)
        }
        binding.bottomOverlay.buttonNext.setOnClickListener {
            handleViewModel.dispatch(HandleIntent.RequestSummary)
        }
    }

    /**
     * The overlays are hidden before navigating, and destinationListener shows them again on
     * return to Scan. NavController.navigate throws IllegalArgumentException when the action
     * cannot be resolved from the current destination, and that error is only logged here.
     */
    private fun displayManualCollection() {
        hideOverlay()
        try {
            findNavController().navigate(HandleScanFragmentDirections.actionScanToSelection())
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    /**
     * The loading graphic replaces the reticle while scanning.
     */
    private fun updateScanOverlay(scanning: Boolean) {
        if (scanning) {
            showLoadingGraphic()
        } else {
            showReticleGraphic()
        }
    }

    private fun hideOverlay() {
        binding.topOverlay.root.visibility = GONE
        binding.bottomOverlay.root.visibility = GONE
    }

    private fun displayOverlay() {
        binding.topOverlay.root.visibility = VISIBLE
        binding.bottomOverlay.root.visibility = VISIBLE
    }

    /**
     * The listener is detached before super.onStop, so destination changes made while this screen
     * is stopped do not touch its overlays.
     */
    override fun onStop() {
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onStop()
    }
}
