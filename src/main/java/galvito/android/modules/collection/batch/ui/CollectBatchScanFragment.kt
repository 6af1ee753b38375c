/*
 * Runs the batch-collection camera screen. Touches on the capture overlay send scan intents to a
 * view model scoped to the navigation graph, and feed barcode capture commands into its
 * intentProxy. A collector bound to the view lifecycle draws each emitted view state onto the top
 * and bottom overlays. One-time events carried in the state become feedback, error messages or a
 * recipient picker dialog. A navigation listener is added on each resume and removed on stop, and
 * it shows the overlays again when the scan destination returns.
 */
package galvito.android.modules.collection.batch.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.collection.batch.mvi.CollectBatchIntent
import galvito.android.modules.collection.batch.mvi.CollectBatchViewState
import galvito.android.modules.collection.batch.viewmodel.CollectBatchViewModel
import galvito.android.modules.collection.ui.CollectScanFragment
import galvito.android.modules.scan.model.CaptureIntent
import galvito.android.modules.ui.molecules.recipientSelectionDialog.RecipientSelectionDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@AndroidEntryPoint(CollectScanFragment::class)
class CollectBatchScanFragment :
    Hilt_CollectBatchScanFragment<CollectBatchViewModel, CollectBatchViewState, CollectBatchIntent>() {

    /**
     * Scoped to nav_graph_collect, so the same view model instance is shared with the other
     * destinations in that graph and keeps its state across navigating to manual selection and
     * back.
     */
    override val viewModel: CollectBatchViewModel by hiltNavGraphViewModels(R.id.nav_graph_collect)

    /**
     * Only ScanBatch is handled: overlays hidden by displayManualCollection become visible again
     * when navigation comes back to this destination.
     */
    val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        when {
            destination.id == R.id.ScanBatch -> displayOverlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        // The initial intent is sent before the collector starts, and the collector only starts
        // emitting at RESUMED.
        viewModel.dispatchInitialIntent()

        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps the listener from being registered twice if onResume runs
        // again without a matching onStop.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        findNavController().addOnDestinationChangedListener(destinationListener)
        // Both the view model and barcode processing are restarted on every resume, not only on
        // first creation.
        viewModel.start()
        viewModel.startBarcodeProcessing()
    }

    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow
        val owner = viewLifecycleOwner
        // Collect the view state only while the view is resumed
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle cancels this collection when the view falls below RESUMED and
                // restarts it on return. collectLatest drops the rendering of an older state once
                // a newer one arrives.
                viewStateFlow.collectLatest {
                    updateScanOverlay(it.scanning)
                    binding.topOverlay.imageViewUndo.visibility =
                        if (it.selectedParcels.isEmpty()) View.GONE else View.VISIBLE
                    binding.topOverlay.textViewCounter.text =
                        "${it.selectedParcels.size}/${it.totalParcels}"
                    binding.topOverlay.textViewHeading.text = if (it.scanning) {
                        resources.getString(R.string.scan_top_scanning)
                    } else {
                        resources.getString(R.string.collect_scan_heading_batch)
                    }
                    // The recipient name fills the body through string_pair only while not
                    // scanning and when a recipient was scanned. Every other case clears it.
                    binding.topOverlay.textViewBody.text =
                        if (it.scanning) "" else if (it.scannedRecipient != null) resources.getString(
                            R.string.string_pair,
                            it.scannedRecipient?.firstName,
                            it.scannedRecipient?.lastName
                        ) else ""
                    binding.topOverlay.textViewBodyTwo.text =
                        if (it.scanning) "" else if (it.scannedRecipient != null) it.scannedRecipient?.room else ""
                    binding.bottomOverlay.buttonCapture.showProgress(it.scanning)
                    binding.bottomOverlay.buttonNext.visibility =
                        if (it.selectedParcels.isEmpty() || it.scanning) View.GONE else View.VISIBLE
                    // The comparison is true exactly when scanning, so the flash button is hidden
                    // during a scan.
                    binding.bottomOverlay.buttonFlash.visibility =
                        if (false != it.scanning) View.GONE else View.VISIBLE
                    if (!it.isFlashEnabled) {
                        binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
                    } else {
                        binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)
                    }
                    // The flash is set from the state on every emission, so the camera stays in
                    // step with the icon chosen above.
                    toggleFlash(it.isFlashEnabled)

                    // The event fields are read through getNotHandledEventOrNull and acted on only
                    // when it yields a value. This keeps one-time effects apart from the fields
                    // that are redrawn on every emission.
                    it.success.getNotHandledEventOrNull()?.let {
                        indicateSuccess()
                    }

                    it.scanErrorNotification.getNotHandledEventOrNull()?.let {
                        showErrorMessage(it, binding.root)
                        indicateFailure()
                    }

                    it.errorNotification.getNotHandledEventOrNull()?.let {
                        indicateFailure()
                        showErrorMessage(it, binding.root)
                    }

                    it.multipleRecipientsDetected.getNotHandledEventOrNull()?.let {
                        displayMultipleSelectionDialog(it)
                    }
                }
            }
        }
    }

    private fun setupView() {
        showReticleGraphic()
        setupButtons()
        binding.topOverlay.textViewCounter.visibility = View.VISIBLE
        binding.searchViewTenants.visibility = View.GONE
        binding.topOverlay.viewParcel.visibility = View.VISIBLE
        binding.bottomOverlay.buttonCameraSwitch.visibility = View.GONE
        binding.topOverlay.textViewSubheading.visibility = View.GONE
        binding.bottomOverlay.buttonNext.text = resources.getString(R.string.collect_scan_collect)
        binding.bottomOverlay.buttonNext.setOnClickListener {
            viewModel.dispatch(CollectBatchIntent.RequestSign)
        }
    }

    private fun setupButtons() {
        // A touch listener is used so press and release are handled separately: ACTION_DOWN starts
        // a scan, and ACTION_UP or ACTION_CANCEL stops it. CANCEL still stops capture when a
        // parent takes over the gesture. Returning true consumes ACTION_DOWN, so the later UP is
        // delivered here.
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewModel.dispatch(CollectBatchIntent.Scan)
                    indicateCapturePressed()
                    // The state intent is dispatched first. The CaptureIntent then drives the
                    // barcode capture pipeline through intentProxy.
                    viewModel.intentProxy.onNext(CaptureIntent.BARCODE)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    viewModel.dispatch(CollectBatchIntent.ScanStop)
                    viewModel.intentProxy.onNext(CaptureIntent.STOP)
                }
            }
            true
        }

        binding.bottomOverlay.buttonFlash.setOnClickListener {
            viewModel.dispatch(CollectBatchIntent.ToggleFlash)
        }

        binding.topOverlay.root.setOnClickListener {
            displayManualCollection()
        }

        binding.topOverlay.viewParcel.setOnClickListener {
            displayManualCollection()
        }

        // This listener is attached even though setupView hides the camera switch button.
        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener {
            switchCameras(binding.bottomOverlay.buttonCameraSwitch)
        }

        binding.topOverlay.imageViewUndo.setOnClickListener {
            viewModel.dispatch(CollectBatchIntent.Undo)
        }
    }

    /**
     * Only a selection has an effect: the chosen tenant's id is dispatched, and cancelling leaves
     * the state unchanged.
     */
    private fun displayMultipleSelectionDialog(recipients: List<TenantModel>) {
        RecipientSelectionDialog(
            resources.getString(R.string.collect_batch_modal_multiple_heading),
            resources.getString(R.string.collect_batch_modal_multiple_subheading),
            recipients,
            onCancel = {},
            onSelected = {
                viewModel.dispatch(CollectBatchIntent.RecipientSelected(it.id))
            },
            context = requireContext()
        ).show()
    }

    private fun displayManualCollection() {
        // The overlays are hidden before navigating. destinationListener makes them visible again
        // when ScanBatch becomes the current destination.
        hideOverlay()
        try {
            val direction =
                CollectBatchScanFragmentDirections.actionScanToSelection()
            findNavController().navigate(direction)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    private fun updateScanOverlay(scanning: Boolean) {
        if (scanning) {
            showLoadingGraphic()
        } else {
            showReticleGraphic()
        }
    }

    private fun hideOverlay() {
        binding.topOverlay.root.visibility = View.GONE
        binding.bottomOverlay.root.visibility = View.GONE
    }

    private fun displayOverlay() {
        binding.topOverlay.root.visibility = View.VISIBLE
        binding.bottomOverlay.root.visibility = View.VISIBLE
    }

    override fun onStop() {
        // This pairs with the registration in onResume, so no listener stays attached to the
        // NavController while the fragment is stopped.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onStop()
    }
}
