/*
 * Drives a camera scan screen. When the view is created, it sends the navigation mode to
 * ScanViewModel as a Setup intent, wires the capture, flash and camera-switch buttons, and
 * collects view state while the view is resumed. Each emitted state switches barcode processing by
 * scan type, swaps the reticle and loading graphics, sets the flash icon and heading, and handles
 * pending scan and error events. Scan results go to a second view model taken from a nav-graph
 * back stack entry, so any screen sharing that graph can read them.
 */
package galvito.android.modules.scan.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.scan.mvi.ScanIntent
import galvito.android.modules.scan.mvi.ScanType
import galvito.android.modules.scan.mvi.ScanViewState
import galvito.android.modules.scan.viewmodel.IScanResultViewModel
import galvito.android.modules.scan.viewmodel.ScanViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(BaseScanFragment::class)
class ScanFragment : Hilt_ScanFragment() {

    override val viewModel: ScanViewModel by viewModels()

    // View model scoped to the nav graph given by the "nav_id" argument; its class comes from the
    // "viewmodel" or "viewmodel_name" argument.
    internal val parentViewModel: IScanResultViewModel by lazy {
        // A missing "nav_id" falls back to 0, and getBackStackEntry throws if no entry with that
        // id is on the back stack.
        val navId = arguments?.getInt("nav_id")
        val backStackEntry by lazy { findNavController().getBackStackEntry(navId ?: 0) }
        // A Class passed as "viewmodel" takes precedence. Otherwise "viewmodel_name" must hold a
        // fully qualified class name, and the !! throws if both arguments are missing.
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = (arguments?.getSerializable("viewmodel") as Class<ViewModel>?)?.kotlin
            ?: (Class.forName(arguments?.getString("viewmodel_name")!!) as Class<ViewModel>).kotlin
        // Reading value creates or reuses the instance in the entry's store right away. The cast
        // fails if that class does not implement IScanResultViewModel.
        createViewModelLazy(
            viewModelClass,
            { backStackEntry.viewModelStore },
            factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
        ).value as IScanResultViewModel
    }

    private val args: ScanFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root
        processArguments()
        setupView()
        observeState()
    }

    private fun processArguments() {
        // The mode from the navigation arguments is dispatched once per view creation.
        viewModel.dispatch(ScanIntent.Setup(args.mode))
    }

    override fun onResume() {
        super.onResume()
        // These calls run on every return to the foreground. Unlike updateBarcodeGraphicOverlay,
        // this call does not check isBarcodeProcessing.
        viewModel.start()
        viewModel.startBarcodeProcessing()
    }

    private fun observeState() {
        val viewState = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view pauses and restarts on resume, so state arriving
            // while paused is only seen once the view resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewState.collectLatest { state ->
                    updateBarcodeGraphicOverlay(state)
                    updateScanOverlay(state.scanning)
                    if (!state.isFlashEnabled) {
                        binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
                    } else {
                        binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)
                    }
                    toggleFlash(state.isFlashEnabled)
                    // Scanning takes priority over scan type, and any type other than CAPTURE gets
                    // the barcode heading.
                    binding.topOverlay.textViewHeading.text = when {
                        state.scanning -> resources.getString(R.string.scan_barcode_processing)
                        state.scanType == ScanType.CAPTURE -> resources.getString(R.string.collect_capture_top_capture_parcel)
                        state.scanType == ScanType.BARCODE -> resources.getString(R.string.scan_barcode_capture)
                        else -> resources.getString(R.string.scan_barcode_capture)
                    }
                    binding.bottomOverlay.buttonCapture.showProgress(state.scanning)
                    // Success feedback and forwarding to parentViewModel happen only when this
                    // call returns an event.
                    state.scan?.getNotHandledEventOrNull()?.let {
                        indicateSuccess()
                        parentViewModel.onScanResult(it)
                    }
                    state.errorNotification.getNotHandledEventOrNull()?.let {
                        indicateFailure()
                        showErrorMessage(it, binding.root)
                    }
                }
            }
        }
    }

    private fun setupView() {
        binding.bottomOverlay.buttonNext.visibility = View.GONE
        binding.topOverlay.viewParcel.visibility = View.GONE
        binding.topOverlay.textViewBodyTwo.visibility = View.GONE
        setupButtons()
    }

    private fun setupButtons() {
        // Scanning runs only while the overlay is held: press starts it, release or cancel stops
        // it. Returning true consumes every touch, so the view's own click handling never runs.
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewModel.dispatch(ScanIntent.Scan)
                    indicateCapturePressed()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    viewModel.dispatch(ScanIntent.ScanStop)
                }
            }
            true
        }

        binding.bottomOverlay.buttonFlash.setOnClickListener {
            viewModel.dispatch(ScanIntent.ToggleFlash)
        }

        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener {
            switchCameras(binding.bottomOverlay.buttonCameraSwitch)
        }
    }

    private fun updateScanOverlay(scanning: Boolean) {
        when {
            // scanning is a non-null Boolean, so these two branches cover every case.
            scanning == true -> {
                showLoadingGraphic()
            }
            scanning == false -> {
                showReticleGraphic()
            }
        }
    }

    private fun updateBarcodeGraphicOverlay(state: ScanViewState) {
        if (state.scanType == ScanType.BARCODE) {
            // The flag stops repeated BARCODE states from restarting processing. A CAPTURE state
            // clears it, so the next BARCODE state starts processing again, and other types leave
            // both unchanged.
            if (!(isBarcodeProcessing)) {
                isBarcodeProcessing = true
                viewModel.startBarcodeProcessing()
            }
        } else if (state.scanType == ScanType.CAPTURE) {
            viewModel.stopBarcodeProcessing()
            this.isBarcodeProcessing = false
        }
    }

    /**
     * Shows the support action bar again when the fragment stops; without an activity or action
     * bar, nothing happens.
     */
    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity?)?.supportActionBar?.show()
    }
}
