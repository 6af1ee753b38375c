/*
 * Runs the handoff scan screen: a press-and-hold camera capture UI whose overlays, buttons and
 * dialogs are redrawn from each HandoffViewState, and whose touches, text input and dialog choices
 * go back as HandoffIntent dispatches to a view model shared across the handoff nav graph.
 * Listeners are wired once in onViewCreated, then two collectors run while the view is resumed:
 * one renders every state through the update methods and consumes its one-shot events, the other
 * feeds tenant search results to the adapter. Capture presses pick OCR, barcode or multi capture
 * from the state snapshot at touch time. Barcode processing is switched on and off as mode, tenant
 * and barcode result change, guarded by the isBarcodeProcessing flag.
 */
package galvito.android.modules.handoff.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.ui.SimpleCountingIdlingResource
import com.galvito.sync.date.DateUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.LayoutDialogManualParcelBinding
import galvito.android.databinding.LayoutDialogOcrResultBinding
import galvito.android.domain.model.ScanMode
import galvito.android.modules.handoff.mvi.HandoffIntent
import galvito.android.modules.handoff.mvi.HandoffMode
import galvito.android.modules.handoff.mvi.HandoffViewState
import galvito.android.modules.handoff.viewmodel.HandoffViewModel
import galvito.android.modules.scan.graphics.ScanLoadingGraphic
import galvito.android.modules.scan.graphics.ScanReticleGraphic
import galvito.android.modules.scan.model.CaptureIntent
import galvito.android.modules.scan.model.ScanStepMode
import galvito.android.modules.scan.ui.BaseScanFragment
import java.security.SecureRandom
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt generates Hilt_HandoffScanFragment with BaseScanFragment as its superclass, so this
 * fragment gets injection and the shared scan behaviour (binding, animators, capture helpers)
 * through that generated parent.
 */
@AndroidEntryPoint(BaseScanFragment::class)
class HandoffScanFragment : Hilt_HandoffScanFragment() {

    /**
     * Lazy because the nav controller cannot be looked up until the fragment is attached.
     * Resolving the nav_graph_handoff entry scopes the view model to the whole graph rather than
     * to this destination.
     */
    private val backStackEntry: Lazy<NavBackStackEntry> =
        lazy { findNavController().getBackStackEntry(R.id.nav_graph_handoff) }

    /**
     * Store, creation extras and factory all come from the graph's back stack entry, so every
     * destination in the handoff graph gets the same Hilt-built HandoffViewModel instance for as
     * long as that graph stays on the back stack.
     */
    override val viewModel: HandoffViewModel by createViewModelLazy(HandoffViewModel::class,
        { backStackEntry.value.viewModelStore },
        { backStackEntry.value.defaultViewModelCreationExtras },
        {HiltViewModelFactory(requireActivity(), backStackEntry.value.defaultViewModelProviderFactory) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // root must be set from this fragment's binding before setupView and observeState use the
        // inherited helpers.
        root = binding.root
        setupView()
        observeState()
        // Sent on every view creation, so returning to this destination from elsewhere in the
        // graph also dispatches CancelOverview.
        viewModel.dispatch(HandoffIntent.CancelOverview)
    }

    override fun onResume() {
        super.onResume()
        viewModel.start()
        val state = viewModel.viewStateFlow.value
        // Barcode decoding starts on resume only when the next capture can be a barcode: a tenant
        // is already chosen, or the mode is single-step or batch. Two-step mode with no tenant
        // waits, because its first capture is OCR; updateBarcodeGraphicOverlay makes the same call
        // later on state changes.
        if (state.currentTenant != null || state.handoffMode == HandoffMode.NORMAL_SCAN_SINGLE_STEP ||
            state.handoffMode == HandoffMode.BATCH_SCAN) {
            viewModel.startBarcodeProcessing()
        }
    }

    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow
        val stateOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels the collector on pause and restarts it on resume. On restart
        // the latest state value is rendered again, but events already taken with
        // getNotHandledEventOrNull are not replayed.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow.collectLatest { viewState ->
                    activity?.actionBar?.hide()
                    updateTopOverlay(viewState)
                    updateBottomOverlay(viewState)
                    updateScanOverlay(viewState)
                    // A generated identifier is written into the manual code field; this is the
                    // result of the GenerateIdentifier intents sent from the manual barcode
                    // controls.
                    viewState.generatedIdentifier?.getNotHandledEventOrNull()?.let { binding.editTextCode.setText(it) }
                    viewState.displaySuggestedTenants?.getNotHandledEventOrNull()?.let {
                        indicateFailure()
                        displayFailedTenantDialog(viewState)
                    }
                    // The barcode-failure event is read only while a tenant is set. With no tenant
                    // it is not touched at all, so it stays pending for a later emission.
                    if(viewState.currentTenant != null)
                        viewState.displayBarcodeDialog?.getNotHandledEventOrNull()?.let {
                            indicateFailure()
                            displayFailedBarcodeDialog()
                        }
                    viewState.displayExternalParcelDetected?.getNotHandledEventOrNull()?.let {
                        indicateFailure()
                        displayExternalParcelDetected()
                    }
                    // errorNotification is read without a null check, unlike the other events, so
                    // the state always carries one.
                    viewState.errorNotification.getNotHandledEventOrNull()?.let {
                        indicateFailure()
                        showErrorMessage(it, binding.root)
                    }
                    // Success and vibrate are feedback only; they dispatch nothing back to the
                    // view model.
                    viewState.success?.getNotHandledEventOrNull()?.let { indicateSuccess() }
                    viewState.vibrate?.getNotHandledEventOrNull()?.let { vibrate() }
                }
            }
        }
        // Second collector for tenant search results. collectLatest cancels a still-running
        // submitData when a newer result arrives, so only the latest query's data reaches the
        // adapter.
        val tenantSuggestions = viewModel.tenantSuggestions
        val suggestionsOwner = viewLifecycleOwner
        suggestionsOwner.lifecycleScope.launch {
            suggestionsOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tenantSuggestions.collectLatest {
                    adapter?.submitData(it)
                }
            }
        }
    }

    private fun setupView() {
        // These start hidden and are shown or hidden again by the update methods on the first
        // state emission.
        binding.bottomOverlay.buttonNext.text = getString(R.string.handoff_scan_notify)
        binding.bottomOverlay.buttonNext.visibility = View.GONE
        binding.bottomOverlay.buttonCameraSwitch.visibility = View.GONE
        binding.cardViewManualBarcode.visibility = View.GONE
        binding.topOverlay.viewParcel.visibility = View.GONE
        binding.topOverlay.textViewCounter.visibility = View.GONE
        binding.topOverlay.imageViewUndo.setOnClickListener { viewModel.dispatch(HandoffIntent.Undo) }
        binding.topOverlay.constraintLayoutTopOverlay.setOnClickListener { viewModel.dispatch(HandoffIntent.TopOverlayClick) }
        // Tapping a tenant in the search results list dispatches a manual selection with the
        // chosen item.
        initAdapter{ viewModel.dispatch(HandoffIntent.TenantManualSelected(it)) }
        setupButtons()
        setupManualBarcode()
        setupTenantSearch()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtons() {
        // Press-and-hold capture: the state is read once per touch event, so each branch below
        // acts on the snapshot taken when that event arrived.
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { _, event ->
            val state = viewModel.viewStateFlow.value
            when (event.action) {
                // Release and cancel both stop capture. The release handler runs only if the
                // snapshot showed a scan in progress.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                   viewModel.dispatch(HandoffIntent.ScanStop)
                   viewModel.intentProxy.onNext(CaptureIntent.STOP)
                   if(state.scanning)
                       handleCaptureRelease(binding.root)
                }
                // On press the capture kind is picked in order. Single-step mode without recipient
                // lock asks for MULTI. With no tenant outside batch, or in batch once a barcode is
                // held, it asks for OCR. Otherwise it asks for BARCODE, e.g. two-step mode with a
                // tenant set, or batch mode with barcodeResult still null.
                MotionEvent.ACTION_DOWN ->{
                    viewModel.dispatch(HandoffIntent.Scan)
                    indicateCapturePressed()
                    if(state.handoffMode == HandoffMode.NORMAL_SCAN_SINGLE_STEP && !state.recipientLock) {
                        viewModel.intentProxy.onNext(CaptureIntent.MULTI)
                    } else if((state.currentTenant == null && state.handoffMode != HandoffMode.BATCH_SCAN)
                        || (state.handoffMode == HandoffMode.BATCH_SCAN && state.barcodeResult != null)){
                        viewModel.intentProxy.onNext(CaptureIntent.OCR)
                    } else if(state.currentTenant == null && state.handoffMode != HandoffMode.BATCH_SCAN){
                        Timber.i("Unknown scan state")
                    } else {
                        viewModel.intentProxy.onNext(CaptureIntent.BARCODE)
                    }
                    // captureTime records when the press began, after the capture intent has been
                    // sent.
                    captureTime = DateUtils.instant
                }
            }
            // Returning true consumes every touch event, so the button's own click and press
            // handling never runs.
            true
        }
        binding.bottomOverlay.buttonFlash.setOnClickListener { viewModel.dispatch(HandoffIntent.ToggleFlash) }
        binding.bottomOverlay.buttonLock.setOnClickListener { viewModel.dispatch(HandoffIntent.ToggleRecipientLock) }
        binding.bottomOverlay.buttonNext.setOnClickListener { viewModel.dispatch(HandoffIntent.RequestOverview) }
        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener { switchCameras(binding.bottomOverlay.buttonCameraSwitch) }
        binding.bottomOverlay.buttonNotes.setOnClickListener { viewModel.dispatch(HandoffIntent.RequestNotes(null)) }
    }

    /**
     * Swaps the camera overlay between the reticle and the loading graphic. It runs on every
     * emission, so the active animator is restarted and its graphic re-added each time a new state
     * arrives.
     */
    private fun updateScanOverlay(viewState: HandoffViewState) {
        updateBarcodeGraphicOverlay(viewState)

        val graphicOverlay = binding.graphicOverlay
        val scanMode = if(viewState.currentTenant == null) ScanMode.PARCEL else ScanMode.BARCODE
        if(viewState.scanning && null != viewState.scanning) {
            //stop reticle animation
            cameraReticleAnimator?.cancel()
            //attach loading animation
            graphicOverlay.clear()
            loadingAnimator?.let { animator ->
                animator.start()
                graphicOverlay.add("overlay", ScanLoadingGraphic(graphicOverlay, animator))
            }
            graphicOverlay.invalidate()
        } else if (!viewState.scanning && null != viewState.scanning) {
            //stop loading animator
            loadingAnimator?.end()
            //attach camera scanning display
            graphicOverlay.clear()
            cameraReticleAnimator?.let {
                it.start()
                graphicOverlay.add("overlay", ScanReticleGraphic(graphicOverlay, it))
            }
            graphicOverlay.invalidate()
        }
    }

    /**
     * Barcode decoding is stopped whenever the next capture is OCR (batch with a barcode already
     * held, or two-step with no tenant), and started once otherwise. The flag keeps
     * startBarcodeProcessing from being called on every emission, but stop is called again on each
     * emission that matches the first branch.
     */
    private fun updateBarcodeGraphicOverlay(viewState: HandoffViewState) {
        if((viewState.handoffMode == HandoffMode.BATCH_SCAN && viewState.barcodeResult != null) ||
                (viewState.handoffMode == HandoffMode.NORMAL_SCAN_TWO_STEP && viewState.currentTenant == null)) {
            viewModel.stopBarcodeProcessing()
            isBarcodeProcessing = false
        } else if(!isBarcodeProcessing) {
            isBarcodeProcessing = true
            viewModel.startBarcodeProcessing()
        }
    }

    /**
     * Undo shows only when idle and there is something to undo: a current tenant, a barcode
     * result, or scanned parcels.
     */
    private fun updateTopOverlay(state: HandoffViewState) {
        updateScanStatus(state)
        updateRecipientName(state)
        updateParcelCounter(state)

        if(!state.scanning && (state.currentTenant != null || state.scannedParcels != 0 || state.barcodeResult != null)) {
            if(state.currentTenant != null || state.scannedParcels > 0 || state.barcodeResult != null)
                binding.topOverlay.imageViewUndo.visibility = View.VISIBLE
        } else {
            binding.topOverlay.imageViewUndo.visibility = View.GONE
        }
        // The tenant search is shown exactly when the next capture is OCR, as in the press
        // handler, and only when the recipient is not locked and no scan is running.
        val searchVisible = !state.recipientLock && !state.scanning && ((state.currentTenant == null && state.handoffMode != HandoffMode.BATCH_SCAN)
            || (state.handoffMode == HandoffMode.BATCH_SCAN && state.barcodeResult != null))
        binding.searchViewTenants.visibility = if(searchVisible)
            View.VISIBLE
        else
            View.GONE
        //hide recycler view while scanning or once a tenant is selected
        if(state.scanning || state.currentTenant != null) {
            // The results list is only hidden here; the search query listener is what makes it
            // visible.
            binding.recyclerViewResidents.visibility = View.GONE
        }
    }

    private fun updateRecipientName(state: HandoffViewState) {
        // Priority order: blank while scanning or when batch mode holds a barcode; then the
        // current tenant's name; then the name of the tenant of the last parcel, looked up by
        // tenantId in scannedTenants. Example: no tenant and parcels [p1, p2] where p2.tenantId
        // matches a scanned tenant shows that tenant's name, and shows blank if no scanned tenant
        // matches.
        binding.topOverlay.textViewBody.text = when {
            state.scanning || (state.barcodeResult != null && state.handoffMode == HandoffMode.BATCH_SCAN)  -> ""
            state.currentTenant != null -> resources.getString(R.string.string_pair, state.currentTenant.tenant.firstName.capital(), state.currentTenant.tenant.lastName.capital())
            state.parcels.isNotEmpty() -> {
                state.parcels.last().let { parcel ->
                    val tenant = state.scannedTenants.firstOrNull { it.id == parcel.tenantId }
                    tenant?.let {
                        resources.getString(R.string.string_pair, it.firstName.capital(), it.lastName.capital())
                    } ?: ""
                }
            }
            else ->  ""
        }
        // Room line follows the same order, but it does not blank out in batch mode with a barcode
        // held if a current tenant is set.
        binding.topOverlay.textViewBodyTwo.text = when{
            state.scanning -> ""
            state.currentTenant != null -> state.currentTenant.tenant.room
            state.parcels.isNotEmpty()
                    && (state.handoffMode != HandoffMode.BATCH_SCAN ||
                    (state.handoffMode == HandoffMode.BATCH_SCAN && state.barcodeResult == null)) -> {
                state.parcels.last().let { parcel ->
                    val tenant = state.scannedTenants.firstOrNull { it.id == parcel.tenantId }
                    tenant?.room ?: ""
                }
            }
            else -> ""
        }
    }

    private fun updateScanStatus(state: HandoffViewState) {
        // Scanning shows the barcode heading when a barcode is expected (a tenant or tenant
        // suggestions outside batch mode, or batch mode with no barcode yet) and the generic
        // heading otherwise. When idle, the parcel prompt appears in the OCR cases and the barcode
        // prompt in every other case.
        binding.topOverlay.textViewHeading.text = when {
            (state.scanning &&
                    (((state.currentTenant != null || state.suggestedTenants != null) &&
                            state.handoffMode != HandoffMode.BATCH_SCAN) ||
                    (state.handoffMode == HandoffMode.BATCH_SCAN && state.barcodeResult == null)))
                -> resources.getString(R.string.handoff_scan_scanning_barcode)
            state.scanning -> resources.getString(R.string.handoff_scan_scanning)
            state.currentTenant == null && state.handoffMode != HandoffMode.BATCH_SCAN ||
                    (state.handoffMode == HandoffMode.BATCH_SCAN && state.barcodeResult != null)
                -> resources.getString(R.string.handoff_scan_top_parcel)
            else -> resources.getString(R.string.handoff_scan_top_barcode)
        }
        // The subheading says whether the shown recipient is current or locked. With no current
        // tenant it refers to the previous parcel's recipient, the same fallback
        // updateRecipientName uses.
        binding.topOverlay.textViewSubheading.text = when {
            !state.scanning && state.currentTenant != null && !state.recipientLock
            -> resources.getString(R.string.handoff_scan_top_subheading_current)
            !state.scanning && state.currentTenant != null && state.recipientLock
            -> resources.getString(R.string.handoff_scan_top_subheading_locked)
            !state.scanning && state.currentTenant == null &&
                    state.parcels.isNotEmpty() &&
                    (state.handoffMode != HandoffMode.BATCH_SCAN
                            || (state.handoffMode == HandoffMode.BATCH_SCAN && state.barcodeResult == null))
            -> resources.getString(R.string.handoff_scan_top_subheading_previous)
            else -> ""
        }
    }

    private fun updateParcelCounter(state: HandoffViewState) {
        // Plain count set first; the batch branch below overwrites it with a ratio.
        binding.topOverlay.textViewCounter.text = state.scannedParcels.toString()
        //hide the parcel counter while scanning or loading
        if(state.scanning || state.loading) {
            binding.topOverlay.viewParcel.visibility = View.GONE
            binding.topOverlay.textViewCounter.visibility = View.GONE
        } else {
            if(state.handoffMode == HandoffMode.BATCH_SCAN) {
                binding.topOverlay.viewParcel.visibility = View.VISIBLE
                binding.topOverlay.textViewCounter.visibility = View.VISIBLE
                // Batch total counts the expected parcels plus every parcel not marked internal.
                // Example: scannedParcels 3, totalParcels 10 and two non-internal entries in
                // parcels gives "3/12".
                binding.topOverlay.textViewCounter.text = "${state.scannedParcels}/${state.totalParcels + state.parcels.filter { !it.isInternal }.size}"
            } else if(state.scannedParcels > 0) {
                binding.topOverlay.viewParcel.visibility = View.VISIBLE
                binding.topOverlay.textViewCounter.visibility = View.VISIBLE
                binding.topOverlay.textViewCounter.text = state.scannedParcels.toString()
            } else {
                binding.topOverlay.viewParcel.visibility = View.GONE
                binding.topOverlay.textViewCounter.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBottomOverlay(state: HandoffViewState) {
        // The manual barcode card appears when idle and a barcode is expected: a tenant is chosen
        // outside batch mode, or batch mode has no barcode yet.
        binding.cardViewManualBarcode.visibility = if(!state.scanning && !state.loading
            && (state.handoffMode != HandoffMode.BATCH_SCAN && state.currentTenant != null
                    || (state.handoffMode == HandoffMode.BATCH_SCAN && state.barcodeResult == null)))
            View.VISIBLE
        else
            View.GONE
        binding.btnManualBarcode.isEnabled = !state.loading
        // With the auto-incrementer on, the code field is locked and the done key and submit
        // button request a generated identifier instead of reading typed text (see
        // setupManualBarcode).
        binding.btnManualRandom.visibility = if(!state.isAutoIncrementerEnabled) View.VISIBLE else View.GONE
        binding.btnManualRandom.isEnabled = !state.loading
        binding.textInputCode.isEnabled = !state.isAutoIncrementerEnabled && !state.loading
        binding.textInputCode.hint = if(state.isAutoIncrementerEnabled) {
            resources.getString(R.string.scan_manual_code_auto_increment_hint)
        } else {
            resources.getString(R.string.scan_manual_code_hint)
        }
        // The lock button additionally needs the state to allow it through recipientLockVisible.
        binding.bottomOverlay.buttonLock.visibility = if(state.recipientLockVisible
            && !state.scanning && !state.loading
        ) View.VISIBLE
        else View.GONE
        binding.bottomOverlay.buttonFlash.visibility = if(!state.scanning && !state.loading)
            View.VISIBLE
        else
            View.GONE
        binding.bottomOverlay.buttonNext.visibility = if(state.scannedParcels > 0 && !state.scanning && !state.loading)
            View.VISIBLE
        else
            View.GONE
        // Notes appear when idle and either the recipient is locked or parcels were scanned and no
        // tenant is current.
        binding.bottomOverlay.buttonNotes.visibility = if(!state.scanning && !state.loading
            && (state.recipientLock || (state.currentTenant == null && state.scannedParcels > 0)))
            View.VISIBLE
        else
            View.GONE
        // The capture button shows progress during both scanning and loading.
        binding.bottomOverlay.buttonCapture.showProgress(state.scanning || state.loading)
        // Runs on every emission, so the manual code field is emptied on each new state while no
        // tenant is current.
        if(state.currentTenant == null)
            binding.editTextCode.setText("")

        val lockIconDrawableId = if(state.recipientLock)
                                    R.drawable.ic_lock_closed
                                 else
                                    R.drawable.ic_lock_open
        binding.bottomOverlay.buttonLock.setImageResource(lockIconDrawableId)

        val flashIconDrawableId = if(state.isFlashEnabled)
            R.drawable.ic_flash_on
        else R.drawable.ic_flash
        binding.bottomOverlay.buttonFlash.setImageResource(flashIconDrawableId)
        // The torch is set from state on every render, so the view model's flag, not the button,
        // decides the flash state.
        toggleFlash(state.isFlashEnabled)
    }

    private fun setupManualBarcode() {
        binding.btnManualRandom.setOnClickListener {
            viewModel.dispatch(HandoffIntent.GenerateIdentifier)
        }
        // The keyboard done action and the submit button share the same branch: generate an
        // identifier when auto-increment is on, otherwise validate the typed code.
        binding.editTextCode.setOnEditorActionListener { _, actionId, _ ->
            when(actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    val state = viewModel.viewStateFlow.value
                    if(state.isAutoIncrementerEnabled) {
                        viewModel.dispatch(HandoffIntent.GenerateIdentifier)
                    } else {
                        processManualBarcode()
                    }
                    true
                }
                else -> false
            }
        }
        binding.btnManualBarcode.setOnClickListener {
            val state = viewModel.viewStateFlow.value
            if(state.isAutoIncrementerEnabled) {
                viewModel.dispatch(HandoffIntent.GenerateIdentifier)
            } else {
                processManualBarcode()
            }
        }
    }

    /**
     * Input needs at least 3 characters. A failure shows the validator message on the input
     * layout. On success the text is trimmed, cut to at most 1024 characters and sent as a manual
     * barcode; then the field and error are cleared. Example: "  AB12  " is sent as "AB12", and
     * "ab" shows an error and sends nothing. The keyboard is hidden either way.
     */
    private fun processManualBarcode() {
        binding.editTextCode.validator()
            .minLength(3)
            .nonEmpty()
            .addErrorCallback {
                binding.textInputCode.error = it
                binding.textInputCode.isErrorEnabled = true
            }
            .addSuccessCallback {
                //remove any whitespace at start or end of string
                val barcodeIdentifier = binding.editTextCode.text?.trim().toString()
                //truncate input to be passed
                val truncated = barcodeIdentifier.substring(0,
                    minOf(barcodeIdentifier.length, 1024))
                viewModel.dispatch(HandoffIntent.ProcessBarcode(null, listOf(truncated), ScanStepMode.BARCODE_MANUAL))
                binding.editTextCode.setText("")
                binding.textInputCode.error = null
                binding.textInputCode.isErrorEnabled = false
            }
            .check()
        //hide keyboard
        hideKeyboard()
    }

    /**
     * Shows the OCR tenant suggestions so the user can pick one. Each line reads "First Last
     * (alias), room". Without an alias an empty string is inserted, giving "First Last , room".
     */
    private fun displayFailedTenantDialog(viewState: HandoffViewState) {
        val binding = LayoutDialogOcrResultBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireContext()).apply {
            setView(binding.root)
            setTitle(resources.getString(R.string.scan_dialog_ocr_title))
            // The positive listener is null here and replaced in the show listener, so OK runs
            // custom logic instead of the default dismiss.
            setPositiveButton(resources.getString(R.string.dialog_ok), null)
            // Both the cancel button and back or outside dismissal dispatch Cancel.
            setNegativeButton(resources.getString(R.string.dialog_cancel)) { _, _ ->
                viewModel.dispatch(HandoffIntent.Cancel)
            }
            setOnCancelListener { viewModel.dispatch(HandoffIntent.Cancel) }
            val results = viewState.suggestedTenants?.tenants?.map {
                val firstName = it.firstName.capital()
                val lastName = it.lastName.capital()
                val alias = if (it.alias != null) "(${it.alias})" else ""
                val room = it.room
                "$firstName $lastName $alias, $room"
            }
            results?.let { displayedData ->
                val spinnerAdapter = ArrayAdapter(
                    requireContext(),
                    R.layout.item_text_spinner, displayedData
                )
                binding.spinnerCandidates.apply {
                    adapter = spinnerAdapter
                    setSelection(0)
                    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                }}
            } ?: run {
                viewModel.dispatch(HandoffIntent.Cancel)
                return
            }
            val dialog = create()
            dialog.setOnShowListener {
                val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setOnClickListener {
                    // The spinner position indexes the same tenants list that built the adapter.
                    // With an empty list the spinner reports an invalid negative position, so
                    // Cancel is sent instead.
                    if(binding.spinnerCandidates.selectedItemPosition >= 0) {
                        viewModel.dispatch(HandoffIntent.TenantSuggestionSelected(
                            viewState.suggestedTenants!!.tenants!![binding.spinnerCandidates.selectedItemPosition]
                        ))
                    } else {
                        viewModel.dispatch(HandoffIntent.Cancel)
                    }
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    /**
     * Manual parcel code entry after a failed barcode read. Cancel and Rescan only dismiss and
     * dispatch nothing; OK sends the code only after validation passes.
     */
    private fun displayFailedBarcodeDialog() {
        val binding = LayoutDialogManualParcelBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireContext()).apply {
            binding.buttonRandomGenerate.setOnClickListener {
                // nextInt(100000) gives 0 to 99999, padded to at least three digits so the result
                // always passes minLength(3). Example: 7 becomes "007", and 12345 stays "12345".
                val number = SecureRandom().nextInt(100000)
                val random = String.format("%03d", number)
                binding.inputEditRandom.setText(random)
            }
            setView(binding.root)
            setTitle(resources.getString(R.string.scan_dialog_parcel_title))
            setPositiveButton(resources.getString(R.string.dialog_ok), null)
            setNegativeButton(resources.getString(R.string.dialog_cancel)) { _, _ -> }
            val dialog = create()
            // OK is wired after show so a failed validation leaves the dialog open with the error
            // displayed.
            dialog.setOnShowListener {
                val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setOnClickListener {
                    binding.inputEditRandom.validator()
                        .minLength(3)
                        .nonEmpty()
                        .addSuccessCallback {
                            viewModel.dispatch(HandoffIntent.ProcessBarcode(null, listOf(binding.inputEditRandom.text.toString().trim()), ScanStepMode.BARCODE_MANUAL))
                            dialog.dismiss()
                        }
                        .addErrorCallback {
                            binding.textInputRandom.isErrorEnabled = true
                            binding.textInputRandom.error = it
                        }
                        .check()
                }
            }
            binding.buttonRescan.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Asks the user to confirm an external parcel. Confirm only vibrates and keeps the scanned
     * barcode; the negative button or any cancel dispatches ClearBarcode.
     */
    private fun displayExternalParcelDetected() {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(
                resources.getString(
                    R.string.handoff_scan_dialog_external_parcel_heading
                )
            )
            setMessage(resources.getString(R.string.handoff_scan_dialog_external_parcel_body))
            setPositiveButton(resources.getString(R.string.handoff_scan_dialog_external_parcel_confirm)) { _, _ ->
                vibrate()
            }
            setNegativeButton(resources.getString(R.string.handoff_scan_dialog_external_parcel_cancel)) { _, _ ->
                viewModel.dispatch(HandoffIntent.ClearBarcode)
            }
            setOnCancelListener {
                viewModel.dispatch(HandoffIntent.ClearBarcode)
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun setupTenantSearch() {
        binding.searchViewTenants.apply {
            // Keeps the search open when the user taps outside it or dismisses the keyboard, so
            // the results list stays reachable.
            setDismissOnOutsideClick(false)
            setCloseSearchOnKeyboardDismiss(false)
            setOnQueryChangeListener { _, newQuery ->
                SimpleCountingIdlingResource.startIdleProcess()
                // A null query is treated as empty. The query is trimmed and lowercased before the
                // search, so " Ann " searches "ann". The list is hidden for an empty query, but
                // every query, including an empty one, is still sent to searchTenant.
                val formattedQuery = (newQuery ?: "").trim().lowercase()
                if(formattedQuery.isEmpty()) {
                    binding.recyclerViewResidents.visibility = View.GONE
                }else if(formattedQuery.isNotEmpty()) {
                    binding.recyclerViewResidents.visibility = View.VISIBLE
                }
                viewModel.searchTenant(formattedQuery)
            }
        }
    }
}
