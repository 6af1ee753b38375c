/*
 * Runs the outbound log's scanning screen, passing data between the activity-wide log view model
 * and this fragment's own scan view model. On creation it takes any pending capture request from
 * the activity view model and sends it as Setup. It then renders every scan state into the overlay
 * graphics, headings, buttons and the flash icon while the view is resumed. Capture-button touches
 * start and stop scans, both as intents and on the intentProxy stream. Captured parcels, barcodes
 * or manually entered codes go back to the activity view model as a ScanInput.
 */
package galvito.android.modules.outbounds.ui.log

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.sync.date.DateUtils
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.outbounds.mvi.log.CaptureRequest
import galvito.android.modules.outbounds.mvi.log.OutboundLogIntent
import galvito.android.modules.outbounds.mvi.log.scan.OutboundLogScanIntent
import galvito.android.modules.outbounds.mvi.log.scan.OutboundLogScanState
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.outbounds.mvi.log.scan.ScanStage
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogScanViewModel
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogViewModel
import galvito.android.modules.scan.graphics.ScanLoadingGraphic
import galvito.android.modules.scan.graphics.ScanReticleGraphic
import galvito.android.modules.scan.model.CaptureIntent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.security.SecureRandom

/**
 * Scanning fragment whose binding, animators, flash and camera helpers, feedback calls and the
 * captureTime and isBarcodeProcessing fields come from the inherited scan base.
 */
@AndroidEntryPoint(galvito.android.modules.scan.ui.BaseScanFragment::class)
class OutboundScanFragment : Hilt_OutboundScanFragment() {
    /**
     * Shared with the host activity, so what this fragment dispatches here reaches the rest of the
     * outbound log flow.
     */
    internal val activityViewModel: OutboundLogViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so a new fragment instance starts with a fresh scan state.
     */
    override val viewModel: OutboundLogScanViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The capture request is read as a one-shot event. When no unhandled request is pending,
        // for example because it was already taken, the scan falls back to CAPTURE.
        this.viewModel.dispatch(
            OutboundLogScanIntent.Setup(
                captureRequest =
                activityViewModel.viewStateFlow.value.captureRequest.getNotHandledEventOrNull()
                    ?: CaptureRequest.CAPTURE
            )
        )

        // Views and listeners are set up before collection starts, so the first state can
        // immediately override the GONE defaults.
        setupView()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        viewModel.start()
        // Barcode processing is restarted on resume only when the current stage already needs it.
        // Other stages leave it to updateBarcodeGraphicOverlay.
        if (viewModel.viewStateFlow.value.stage == ScanStage.BARCODE) {
            viewModel.startBarcodeProcessing()
        }
    }

    private fun observeState() {
        val state = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED and restarts on each resume. One-shot
            // events are taken with getNotHandledEventOrNull, so a restart does not replay an
            // error, success or navigation.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                state.collectLatest { viewState ->
                    updateScanOverlay(viewState)
                    updateBarcodeGraphicOverlay(viewState)

                    // The skip button and the manual-entry card appear only in the BARCODE stage.
                    binding.bottomOverlay.buttonNext.visibility =
                        if (viewState.stage == ScanStage.BARCODE) View.VISIBLE else View.GONE
                    binding.cardViewManualBarcode.visibility =
                        if (viewState.stage == ScanStage.BARCODE) View.VISIBLE else View.GONE

                    if (!viewState.isFlashEnabled) {
                        binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
                    } else {
                        binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)
                    }
                    // Flash hardware is set from the state on every emission, not only when the
                    // icon changes.
                    toggleFlash(viewState.isFlashEnabled)

                    // Scanning takes precedence over the stage. A scan in the BARCODE stage
                    // therefore still shows the scanning heading, and any stage other than the two
                    // named ones shows the parcel heading.
                    binding.topOverlay.textViewHeading.text =
                        if (viewState.scanning) {
                            resources.getString(R.string.outbound_log_scan_top_capture_scanning)
                        } else if (viewState.stage == ScanStage.CAPTURE) {
                            resources.getString(R.string.outbound_log_scan_top_capture_parcel)
                        } else if (viewState.stage == ScanStage.BARCODE) {
                            resources.getString(R.string.outbound_log_scan_top_capture_barcode)
                        } else {
                            resources.getString(R.string.outbound_log_scan_top_capture_parcel)
                        }
                    binding.bottomOverlay.buttonCapture.showProgress(viewState.scanning)

                    // Every unhandled error triggers the failure feedback. Only PrematureRelease
                    // and Timeout also show a message; other error kinds are silent apart from
                    // that feedback.
                    viewState.error?.getNotHandledEventOrNull()?.let {
                        indicateFailure()
                        when (it) {
                            ScanErrorEnum.PrematureRelease -> {
                                showErrorMessage(
                                    R.string.scan_error_hold_down,
                                    binding.root
                                )
                            }

                            ScanErrorEnum.Timeout -> {
                                showErrorMessage(
                                    R.string.scan_error_timeout,
                                    binding.root
                                )
                            }

                            else -> {}
                        }
                    }

                    viewState.success?.getNotHandledEventOrNull()?.let {
                        indicateSuccess()
                    }

                    viewState.navigate?.getNotHandledEventOrNull()?.let {
                        // A navigate event with no parcel capture, no barcode capture and a null
                        // or empty barcode list is used up without dispatching anything.
                        if (viewState.parcelCapture != null || viewState.barcodeCapture != null || !viewState.barcodes.isNullOrEmpty()) {
                            activityViewModel.dispatch(
                                OutboundLogIntent.ScanInput(
                                    parcelCapture = viewState.parcelCapture,
                                    barcodeCapture = viewState.barcodeCapture,
                                    barcodes = viewState.barcodes
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setupView() {
        binding.bottomOverlay.buttonNext.text = getString(R.string.outbound_log_scan_skip)
        binding.bottomOverlay.buttonNext.visibility = View.GONE
        binding.cardViewManualBarcode.visibility = View.GONE

        binding.topOverlay.viewParcel.visibility = View.GONE
        binding.topOverlay.textViewBodyTwo.visibility = View.GONE

        setupButtons()
        setupManualBarcode()
    }

    private fun setupButtons() {
        // Returning true for every event keeps this view receiving the gesture, so ACTION_UP or
        // ACTION_CANCEL still arrives to stop the scan.
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewModel.dispatch(OutboundLogScanIntent.Scan)
                    if (viewModel.viewStateFlow.value.stage == ScanStage.BARCODE) {
                        indicateCapturePressed()
                    }

                    val stage = viewModel.viewStateFlow.value.stage
                    when (stage) {
                        ScanStage.CAPTURE -> {
                            // The camera pipeline learns the mode from intentProxy, separately
                            // from the intent dispatched to the view model above.
                            viewModel.intentProxy.onNext(CaptureIntent.CAPTURE)
                        }

                        ScanStage.BARCODE -> {
                            viewModel.intentProxy.onNext(CaptureIntent.BARCODE)
                        }
                    }
                    // The press time is stored so the release path can measure how long the button
                    // was held.
                    captureTime = DateUtils.instant
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    viewModel.dispatch(OutboundLogScanIntent.ScanStop)
                    viewModel.intentProxy.onNext(CaptureIntent.STOP)

                    val value = viewModel.viewStateFlow.value
                    // The release is judged only in the BARCODE stage and only while the state
                    // still reports scanning after ScanStop was dispatched.
                    if (value.stage == ScanStage.BARCODE && value.scanning) {
                        handleCaptureRelease(binding.root)
                    }
                    true
                }

                else -> true
            }
        }
        binding.bottomOverlay.buttonFlash.setOnClickListener {
            viewModel.dispatch(OutboundLogScanIntent.ToggleFlash)
        }
        binding.bottomOverlay.buttonNext.setOnClickListener {
            val viewState = viewModel.viewStateFlow.value
            // Because && binds tighter than ||, CAPTURE forwards only once a parcel capture
            // exists, while BARCODE and TRACKING forward even with nothing captured.
            if (viewState.captureRequest == CaptureRequest.CAPTURE && viewState.parcelCapture != null || viewState.captureRequest == CaptureRequest.BARCODE || viewState.captureRequest == CaptureRequest.TRACKING) {
                activityViewModel.dispatch(
                    OutboundLogIntent.ScanInput(
                        parcelCapture = viewState.parcelCapture,
                        barcodeCapture = viewState.barcodeCapture,
                        barcodes = viewState.barcodes,
                    )
                )
            }
        }
        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener {
            switchCameras(binding.bottomOverlay.buttonCameraSwitch)
        }
        // Camera switching is wired up but kept hidden on this screen.
        binding.bottomOverlay.buttonCameraSwitch.visibility = View.GONE
    }

    internal fun updateScanOverlay(viewState: OutboundLogScanState) {
        val overlay = binding.graphicOverlay
        val overlayHeading =
            if (viewState.scanning) {
                resources.getString(R.string.outbound_log_scan_top_capture_scanning)
            } else if (viewState.stage == ScanStage.CAPTURE) {
                resources.getString(R.string.outbound_log_scan_top_capture_parcel)
            } else if (viewState.stage == ScanStage.BARCODE) {
                resources.getString(R.string.outbound_log_scan_top_capture_barcode)
            } else {
                resources.getString(R.string.outbound_log_scan_top_capture_parcel)
            }

        when {
            // The CAPTURE stage shows no overlay graphic: the reticle animation is cancelled and
            // the overlay is cleared.
            viewState.stage == ScanStage.CAPTURE -> {
                cameraReticleAnimator?.cancel()
                overlay.clear()
                overlay.invalidate()
            }

            viewState.scanning && viewState.scanning != null -> {
                viewState.scanning
                cameraReticleAnimator?.cancel()
                overlay.clear()

                // Outside CAPTURE, scanning swaps the reticle for the loading graphic. Both
                // graphics use the key "overlay" after a clear, so at most one of them is shown.
                loadingAnimator?.let { loadingAnimator ->
                    loadingAnimator.start()
                    overlay.add(
                        "overlay",
                        ScanLoadingGraphic(overlay, loadingAnimator)
                    )
                }
                overlay.invalidate()
            }

            else -> {
                viewState.scanning
                loadingAnimator?.end()
                overlay.clear()

                // When not scanning, the loading animation is ended and the reticle is shown
                // again.
                cameraReticleAnimator?.let { cameraReticleAnimator ->
                    cameraReticleAnimator.start()
                    overlay.add(
                        "overlay",
                        ScanReticleGraphic(
                            overlay,
                            cameraReticleAnimator
                        )
                    )
                }

                overlay.invalidate()
            }
        }
    }

    private fun setupManualBarcode() {
        binding.btnManualRandom.setOnClickListener {
            val randomCode = SecureRandom().nextInt(100000) // 0 to 99999
            // %03d pads to at least three digits, for example 7 becomes "007" and 12345 stays
            // "12345". Every random code therefore passes the three-character minimum in
            // processManualBarcode.
            binding.editTextCode.setText(String.format("%03d", randomCode))
        }

        // Only the IME Done action submits. Returning false for other actions leaves them to the
        // default handling.
        binding.editTextCode.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                processManualBarcode()
                true
            } else {
                false
            }
        }

        binding.btnManualBarcode.setOnClickListener {
            processManualBarcode()
        }
    }

    private fun processManualBarcode() {
        // The field must be non-empty and at least three characters long. A failure shows the
        // validator's message on the input layout, and the field is left unchanged for correction.
        binding.editTextCode.validator()
            .minLength(3)
            .nonEmpty()
            .addErrorCallback {
                binding.textInputCode.error = it
                binding.textInputCode.isErrorEnabled = true
            }.addSuccessCallback {
                val code =
                    binding.editTextCode.text?.trim().toString()
                // A manual code is sent with a null first argument and a one-element list, unlike
                // camera scans.
                viewModel.dispatch(
                    OutboundLogScanIntent.AddBarcode(null, listOf(code))
                )
                // The field and its error are cleared only after a successful dispatch, ready for
                // the next code.
                binding.editTextCode.setText("")
                binding.textInputCode.error = null
                binding.textInputCode.isErrorEnabled = false
            }
            .check()

        // The keyboard is hidden whether validation passed or failed.
        hideKeyboard()
    }

    /**
     * Called on every state emission. The isBarcodeProcessing flag means processing starts once on
     * entering the BARCODE stage, not on each emission. Any other stage stops processing and
     * resets the flag, so a later return to BARCODE starts it again.
     */
    internal fun updateBarcodeGraphicOverlay(viewState: OutboundLogScanState) {
        if (viewState.stage != ScanStage.BARCODE) {
            viewModel.stopBarcodeProcessing()
            isBarcodeProcessing = false
        } else if (viewState.stage == ScanStage.BARCODE && !isBarcodeProcessing) {
            isBarcodeProcessing = true
            viewModel.startBarcodeProcessing()
        }
    }


}
