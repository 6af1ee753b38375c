/*
 * Drives the recipient step of parcel collection on a scan screen: the user holds the capture
 * button to scan, or types to search tenants and picks one, then parcels are chosen and the user
 * moves on to signing. State flows one way from the view model's viewStateFlow into the top and
 * bottom overlays. User actions flow back as CollectRecipientIntent dispatches, plus CaptureIntent
 * values pushed on intentProxy. Opening manual collection hides the overlays, and
 * destinationListener shows them again when navigation returns to ScanRecipient. The listener is
 * registered in onResume and removed in onStop.
 */
package galvito.android.modules.collection.recipient.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.ui.SimpleCountingIdlingResource
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.collection.recipient.mvi.CollectRecipientIntent
import galvito.android.modules.collection.recipient.viewmodel.CollectRecipientViewModel
import galvito.android.modules.scan.model.CaptureIntent
import galvito.android.modules.scan.model.ScanStepMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(galvito.android.modules.scan.ui.BaseScanFragment::class)
class CollectRecipientScanFragment: Hilt_CollectRecipientScanFragment() {

    /**
     * Scoped to nav_graph_collect, so every destination in that graph shares this view model and
     * its state, including the selection screen reached from here.
     */
    override val viewModel by hiltNavGraphViewModels<CollectRecipientViewModel>(R.id.nav_graph_collect)
    /**
     * Undoes the hideOverlay call made by displayManualCollection once the back stack comes back
     * to this scan destination.
     */
    val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.ScanRecipient){
            displayOverlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps a single registration when onResume runs more than once
        // without a matching onStop.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        findNavController().addOnDestinationChangedListener(destinationListener)
        viewModel.start()
        viewModel.startBarcodeProcessing()
    }

    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow

        viewLifecycleOwner.lifecycleScope.launch {
            // Rendering runs only while resumed, and collectLatest drops an unfinished render when
            // a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow.collectLatest { viewState ->
                    updateScanOverlay(viewState.scanning)

                    with(binding.topOverlay) {
                        // The counter and parcel view need a chosen tenant, and the search view
                        // needs none, so outside scanning exactly one of the two groups is
                        // visible.
                        textViewCounter.isVisible =
                            viewState.scanning.not() && viewState.tenant != null
                        viewParcel.isVisible =
                            viewState.scanning.not() && viewState.tenant != null
                        binding.searchViewTenants.isVisible =
                            viewState.scanning.not() && viewState.tenant == null
                        // With 2 of 5 parcels selected this reads "2/5". When parcels is null the
                        // total falls back to 0, giving "2/0".
                        textViewCounter.text = "${viewState.selectedParcelCount}/${viewState.parcels?.size ?: 0}"
                        // The heading is picked in order: scanning wins, then no tenant asks for a
                        // QR scan, and otherwise it asks for a parcel barcode.
                        textViewHeading.text = if(viewState.scanning) resources.getString(R.string.scan_top_scanning) else if(viewState.tenant == null) resources.getString(R.string.collect_scan_heading_recipient_qr) else resources.getString(R.string.collect_scan_heading_recipient_barcode)
                        textViewBody.text = if(viewState.scanning)"" else if(viewState.tenant != null) resources.getString(R.string.string_pair, viewState.tenant.firstName.capital(), viewState.tenant.lastName.capital()) else ""
                        textViewBodyTwo.text = if(viewState.scanning)"" else if(viewState.tenant != null) viewState.tenant.room else ""
                    }

                   with(binding.bottomOverlay){
                       // This is true only when not scanning and at least one parcel is selected.
                       // A null parcel list makes the comparison with true fail, so the collect
                       // button stays hidden.
                       val recipientSelected = viewState.scanning.not() && viewState.parcels?.any{ it.selected }  == true
                       buttonNext.isVisible = recipientSelected
                       buttonCapture.showProgress(viewState.scanning)
                       buttonFlash.isVisible = viewState.scanning.not()
                       if (!viewState.isFlashEnabled) {
                           binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
                       } else {
                           binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)
                       }
                   }

                    // Flash state is reapplied on every emission, so the camera follows the view
                    // model rather than the button's own state.
                    toggleFlash(viewState.isFlashEnabled)

                    with (viewState) {
                        // Each event is taken through getNotHandledEventOrNull, so replaying the
                        // same state after a resume does not repeat the feedback or the messages.
                        success.getNotHandledEventOrNull()?.let {
                            indicateSuccess()
                        }
                        scanErrorNotification.getNotHandledEventOrNull()?.let {
                            showErrorMessage(it, binding.root)
                            indicateFailure()
                        }
                        errorNotification.getNotHandledEventOrNull()?.let {
                            indicateFailure()
                            showErrorMessage(it, binding.root)
                        }
                    }

                }
            }
        }
        // Launch a coroutine to collect tenant suggestions data and update the adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // This coroutine is not gated on RESUMED, so paging data keeps reaching the adapter
            // for the whole view lifecycle.
            viewModel.tenantSuggestions.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    private fun setupView() {
        showReticleGraphic()
        setupButtons()
        setupTenantSearch()

        // A tenant tapped in the search results is set with TENANT_MANUAL, as opposed to a tenant
        // found by scanning.
        initAdapter {
            viewModel.dispatch(CollectRecipientIntent.SetTenant(tenantId = it, stepMode = ScanStepMode.TENANT_MANUAL))
        }

        binding.bottomOverlay.buttonCameraSwitch.isVisible = false
        binding.topOverlay.textViewSubheading.isVisible = false
        binding.bottomOverlay.buttonNext.text = resources.getString(R.string.collect_scan_collect)
        binding.bottomOverlay.buttonNext.setOnClickListener {
            viewModel.dispatch(CollectRecipientIntent.RequestSign)
        }
    }

    private fun setupButtons() {
        // The button works as press-and-hold: ACTION_DOWN starts a barcode scan and ACTION_UP or
        // ACTION_CANCEL stops it, both through the MVI intent and the capture proxy. Returning
        // true claims the gesture, so the up and cancel events reach this listener.
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewModel.dispatch(CollectRecipientIntent.Scan)
                    indicateCapturePressed()
                    viewModel.intentProxy.onNext(CaptureIntent.BARCODE)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    viewModel.dispatch(CollectRecipientIntent.ScanStop)
                    viewModel.intentProxy.onNext(CaptureIntent.STOP)
                }
            }

            true
        }

        binding.bottomOverlay.buttonFlash.setOnClickListener { viewModel.dispatch(CollectRecipientIntent.ToggleFlash) }

        // Tapping the top overlay or the parcel view opens manual selection only once a tenant is
        // known. Without a tenant, both taps do nothing.
        binding.topOverlay.root.setOnClickListener {
            if (viewModel.viewStateFlow.value.tenant != null) {
                displayManualCollection()
            }
        }
        binding.topOverlay.viewParcel.setOnClickListener {
            if (viewModel.viewStateFlow.value.tenant != null) {
                displayManualCollection()
            }
        }

        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener { switchCameras(binding.bottomOverlay.buttonCameraSwitch) }
    }

    private fun displayManualCollection() {
        if (viewModel.viewStateFlow.value.tenant != null) {
            // The overlays are hidden before navigating, and destinationListener restores them on
            // return.
            hideOverlay()

            try {
                findNavController().navigate(CollectRecipientScanFragmentDirections.actionScanToSelection())
            } catch (e: IllegalArgumentException){
                Timber.e(e, "Navigation error")
            }
        }
    }

    private fun setupTenantSearch() {
        binding.searchViewTenants.apply {
            setDismissOnOutsideClick(false)
            setCloseSearchOnKeyboardDismiss(false)
            setOnQueryChangeListener { oldQuery, newQuery ->
                SimpleCountingIdlingResource.startIdleProcess()
                // A null query becomes empty and "  Smith " becomes "smith". The results list is
                // visible only for a non-empty query, but the search is dispatched in both cases.
                val searchQuery = newQuery.orEmpty().trim().lowercase()

                when {
                    searchQuery.isEmpty() -> binding.recyclerViewResidents.isVisible = false
                    searchQuery.isNotEmpty() -> binding.recyclerViewResidents.isVisible = true
                }

                viewModel.searchTenant(searchQuery)
            }
        }
    }

    private fun updateScanOverlay(scanning: Boolean){
        // A true value shows the loading graphic while scanning, and false returns to the reticle.
        if (scanning == true && null != scanning) {
            showLoadingGraphic()
        } else if (scanning == false && null != scanning) {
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
        super.onStop()
        // Pairs with the registration in onResume. The animators are dropped here so that onStop
        // does not keep them.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        cameraReticleAnimator = null
        loadingAnimator = null
    }
}
