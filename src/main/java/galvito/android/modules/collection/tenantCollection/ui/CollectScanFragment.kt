/*
 * Runs a camera screen for collecting parcels for a tenant. A tenant is either scanned or picked
 * from a search box, and parcels are then scanned while the capture button is held. The
 * activity-scoped CollectViewModel holds CollectViewState in LiveData. observeState redraws the
 * overlays, buttons and texts from each emission, and updateScanOverlay swaps the reticle or
 * loading graphic on the GraphicOverlay. User actions go back to the view model as CollectIntent
 * values, plus CaptureIntent values through intentProxy. The view model and both animators are
 * started or created in onResume and stopped or released in onStop, so that pair must stay
 * balanced.
 */
package galvito.android.modules.collection.tenantCollection.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentCollectScanBinding
import galvito.android.domain.models.ScanMode
import galvito.android.domain.models.tenants.TenantSuggestionModel
import galvito.android.modules.base.ui.BaseFragment
import galvito.android.modules.base.ui.hideKeyboard
import galvito.android.modules.base.viewBinding
import galvito.android.modules.collection.tenantCollection.intents.CollectIntent
import galvito.android.modules.collection.tenantCollection.intents.CollectViewState
import galvito.android.modules.collection.tenantCollection.viewmodels.CollectViewModel
import galvito.android.modules.scan.camera.CameraReticleAnimator
import galvito.android.modules.scan.camera.GraphicOverlay
import galvito.android.modules.scan.camera.ScanLoadingGraphic
import galvito.android.modules.scan.camera.ScanReticleGraphic
import galvito.android.modules.scan.models.CaptureIntent
import galvito.android.modules.scan.models.ScanStepMode
import galvito.android.utils.extensions.capital

import timber.log.Timber

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The type parameters bind the base fragment to CollectIntent as input and CollectViewState as
 * rendered state.
 */
@AndroidEntryPoint(BaseFragment::class)
class CollectScanFragment : Hilt_CollectScanFragment<CollectIntent, CollectViewState>() {

    /**
     * Bound lazily from the inflated view, so it is only usable between view creation and view
     * destruction.
     */
    private val binding : FragmentCollectScanBinding by viewBinding(FragmentCollectScanBinding::bind)

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    override val viewModel: CollectViewModel by activityViewModels()

    /**
     * Both animators are null outside the resumed period; updateScanOverlay then clears the
     * overlay without adding a graphic.
     */
    var cameraReticleAnimator: CameraReticleAnimator? = null
    var loadingAnimator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated by hand here and the binding delegate binds to it afterwards.
        return inflater.inflate(R.layout.fragment_collect_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observeState()
    }

    override fun onResume() {
        super.onResume()

        // The camera is set up on every resume, paired with viewModel.stop in onStop.
        setupCamera(binding.cameraView)
        this.viewModel.start(lifecycleActivity)

        // Hide toolbar:
        (lifecycleActivity as? AppCompatActivity)?.supportActionBar?.hide()

        // New animators are built on each resume because onStop drops the old ones.
        this.cameraReticleAnimator = CameraReticleAnimator(binding.graphicOverlay)
        this.loadingAnimator = createLoadingAnimator(binding.graphicOverlay)
        // The LiveData observer can deliver during onStart, while the animators are still null.
        // Rendering again here adds the graphic with the fresh animators.
        this.viewModel.viewState.value?.let { updateScanOverlay(it) }
    }

    private fun observeState() {
        this.viewModel.viewState.observe(viewLifecycleOwner) {
            updateScanOverlay(it)

            // Button is only visible once a parcel is selected and collection can progress:
            binding.bottomOverlay.buttonNext.visibility =
                if (it.parcels?.any { it.selected } == true) VISIBLE else GONE

            // The capture button shows a spinner for as long as the state reports scanning.
            binding.bottomOverlay.buttonCapture.showProgress(it.scanning)

            if(!it.isFlashEnabled)
                binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
            else
                binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)

            // The flash is applied to the camera on every emission, not only when it changes.
            toggleFlash(it.isFlashEnabled)

            // The counter and the parcel view appear only when idle with a tenant set, which is
            // the opposite of the search box condition below.
            binding.topOverlay.textViewCounter.visibility = if(!it.scanning && it.tenant != null) VISIBLE else GONE
            binding.topOverlay.viewParcel.visibility = if(!it.scanning && it.tenant != null) VISIBLE else GONE

            // If not scanning and no tenant scanned:
            // show search
            binding.searchViewTenants.visibility = if(!it.scanning && it.tenant == null) VISIBLE else GONE

            binding.topOverlay.textViewCounter.text = it.remainingParcels.toString()

            // Scanning takes priority over the tenant checks, so the heading reads "scanning" even
            // when a tenant is known.
            binding.topOverlay.textViewHeading.text =
                when {
                    it.scanning -> resources.getString(R.string.scan_top_scanning)
                    it.tenant == null -> resources.getString(R.string.collect_scan_title_qr)
                    else -> resources.getString(R.string.collect_scan_title_barcode)
                }

            binding.topOverlay.textViewName.text = when {
                it.scanning -> ""
                // The first and last name fill the two arguments of the string_pair format.
                it.tenant != null -> resources.getString(R.string.string_pair, it.tenant.firstName, it.tenant.lastName)
                else -> ""
            }

            binding.topOverlay.textViewLocation.text = when {
                it.scanning -> ""
                it.tenant != null -> it.tenant.room
                else -> ""
            }

            // Feedback is read through notHandledEventOrNull, so it depends on the event wrapper
            // rather than on every state emission.
            it.success.notHandledEventOrNull?.let {
                indicateSuccess()
            }

            it.scanErrorNotification.notHandledEventOrNull?.let {
                showErrorMessage(messageId = it, view = binding.root)
                indicateFailure()
            }

            it.errorNotification.notHandledEventOrNull?.let {
                indicateFailure()
                showErrorMessage(messageId =  it, view = binding.root)
            }
        }

        // Collection runs in the view lifecycle scope and stops when the view is destroyed.
        // collectLatest drops a pending list if a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tenantSuggestions.collectLatest {
                binding.searchViewTenants.swapSuggestions(it)
            }
        }
    }

    private fun setupView() {
        setupButtons()
        setupTenantSearch()

        // These controls are hidden on this screen even though setupButtons still wires a listener
        // to the camera switch.
        binding.bottomOverlay.buttonCameraSwitch.visibility = GONE
        binding.topOverlay.textViewSubheading.visibility = GONE
        // Pressing Next asks the view model for the signature step. The button is only visible
        // once a parcel is selected.
        binding.bottomOverlay.buttonNext.text = resources.getString(R.string.collect_scan_collect)
        binding.bottomOverlay.buttonNext.setOnClickListener {
            this.viewModel.dispatchIntent(CollectIntent.RequestSign)
        }
    }

    private fun setupButtons() {
        // Press and hold drives scanning. DOWN starts it and UP or CANCEL stops it. Returning true
        // consumes every event, so the overlay keeps getting the matching UP.
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { _, motionEvent ->
            when(motionEvent.action) {
                ACTION_DOWN -> {
                    // The state intent is sent before the capture intent, both on press and on
                    // release.
                    viewModel.dispatchInstantIntent(CollectIntent.Scan)
                    indicateCapturePressed()
                    this@CollectScanFragment.viewModel.intentProxy.onNext(CaptureIntent.BARCODE)
                }
                ACTION_UP, ACTION_CANCEL -> {
                    viewModel.dispatchInstantIntent(CollectIntent.ScanStop)
                    this@CollectScanFragment.viewModel.intentProxy.onNext(CaptureIntent.STOP)
                }
            }
            true
        }

        binding.bottomOverlay.buttonFlash.setOnClickListener {
            this.viewModel.dispatchIntent(CollectIntent.ToggleFlash)
        }

        // Both the top overlay and the parcel view open manual collection, but only once a tenant
        // is set.
        binding.topOverlay.root.setOnClickListener {
            // TODO: Need to check if disappears if external collection or scan is disabled
            this.viewModel.viewState.value?.tenant?.let {
                displayManualCollection()
            }
        }

        binding.topOverlay.viewParcel.setOnClickListener {
            // TODO: Need to check if disappears if external collection or scan is disabled
            this.viewModel.viewState.value?.tenant?.let {
                displayManualCollection()
            }
        }

        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener {
            switchCameras(binding.bottomOverlay.buttonCameraSwitch)
        }
    }

    /**
     * The overlays are hidden while the dialog is open and restored when it is dismissed.
     */
    private fun displayManualCollection() {
        this.viewModel.viewState.value?.apply {
            tenant?.let {
                hideOverlay()
                ManualDialogFragment.startMe(parentFragmentManager).setOnDismiss {
                    displayOverlay()
                }
            }
        }
    }

    private fun setupTenantSearch() {
        binding.searchViewTenants.setOnQueryChangeListener { oldQuery: String?, newQuery: String ->
            when {
                // A query that changes to empty clears the suggestions instead of searching. For
                // example, "ab" to "" clears, and null to "" also clears because null differs from
                // "". Only "" to "" reaches searchTenant with an empty query.
                oldQuery != "" && newQuery == "" -> binding.searchViewTenants.clearSuggestions()
                else -> this.viewModel.searchTenant(newQuery)
            }
        }

        // Suggestions
        binding.searchViewTenants.setOnBindSuggestionCallback { _, _, textView, item, _ ->
            val suggestion: TenantSuggestionModel = item as TenantSuggestionModel
            // Builds "First Last " followed by a line break, with the room on the next line.
            val text =
                SpannableStringBuilder("${suggestion.firstName.capital()} ${suggestion.lastName.capital()} \n")
            val boldSpan = SpannableStringBuilder(suggestion.room)
            // The bold span covers the whole room text.
            boldSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                suggestion.room.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.append(boldSpan)
            textView.text = text
        }

        binding.searchViewTenants.apply {
            // Outside taps and closing the keyboard leave the search open, so it stays until a
            // tenant is picked.
            setDismissOnOutsideClick(false)
            setCloseSearchOnKeyboardDismiss(false)
            setOnSearchListener(object : FloatingSearchView.OnSearchListener {
                override fun onSuggestionClicked(searchSuggestion: SearchSuggestion?) {
                    // The cast relies on tenantSuggestions supplying only TenantSuggestionModel
                    // items.
                    val suggestion: TenantSuggestionModel = searchSuggestion as TenantSuggestionModel
                    this@apply.clearFocus()
                    this@apply.clearSuggestions()
                    this@apply.clearSearchFocus()
                    this@apply.clearQuery()
                    hideKeyboard(this@CollectScanFragment)
                    // The tenant is set as a manual pick before the view hides itself. The
                    // observer also keeps the search hidden while a tenant is set.
                    viewModel.dispatchInstantIntent(CollectIntent.SetTenant(suggestion.id, ScanStepMode.TENANT_MANUAL))
                    this@apply.visibility = GONE
                }

                // The keyboard search action is ignored, so a tenant can only be chosen by tapping
                // a suggestion.
                override fun onSearchAction(currentQuery: String?) {

                }
            })
        }
    }

    /**
     * Each call clears the overlay and adds exactly one graphic for the current mode, but only if
     * its animator exists.
     */
    private fun updateScanOverlay(viewState: CollectViewState) {
        val graphicOverlay = binding.graphicOverlay

        when {
            viewState.scanning -> {
                // While scanning, the reticle animation is cancelled and replaced by the loading
                // graphic, which is driven by the infinite loading animator.
                this.cameraReticleAnimator?.cancel()
                graphicOverlay.clear()
                this.loadingAnimator?.let { animator ->
                    animator.start()
                    val graphic = ScanLoadingGraphic(
                        overlay = graphicOverlay,
                        stepMode = ScanMode.BARCODE,
                        animator = animator
                    )
                    graphicOverlay.add(graphic)
                }
                graphicOverlay.invalidate()
            }
            // When idle, the loading loop is ended and the reticle graphic is shown again.
            !viewState.scanning -> {
                this.loadingAnimator?.apply {
                    end()
                }
                graphicOverlay.clear()
                this.cameraReticleAnimator?.let { animator ->
                    animator.start()
                    val graphic = ScanReticleGraphic(
                        overlay = graphicOverlay,
                        stepMode = ScanMode.BARCODE,
                        animator = animator
                    )
                    graphicOverlay.add(graphic)
                }
                graphicOverlay.invalidate()
            }
        }
    }

    /**
     * Produces values from 0 to 1 over 2000 ms and repeats forever. It stops only when end or
     * cancel is called, as in updateScanOverlay and onStop.
     */
    private fun createLoadingAnimator(graphicOverlay: GraphicOverlay): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            // Each frame redraws the overlay so the loading graphic can animate.
            addUpdateListener { graphicOverlay.invalidate() }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    Timber.i("Ended animator")
                }
            })
        }
    }

    /**
     * Hides only the top and bottom overlays; the camera and graphic overlay stay visible behind
     * the dialog.
     */
    private fun hideOverlay() {
        binding.topOverlay.root.visibility = GONE
        binding.bottomOverlay.root.visibility = GONE
    }

    private fun displayOverlay() {
        binding.topOverlay.root.visibility = VISIBLE
        binding.bottomOverlay.root.visibility = VISIBLE
    }

    /**
     * The view model is stopped before the base class, matching the start in onResume.
     */
    override fun onStop() {
        this.viewModel.stop()
        super.onStop()
        // Show toolbar:
        (lifecycleActivity as? AppCompatActivity)?.supportActionBar?.show()
        this.cameraReticleAnimator = null
        // The infinite loading loop is ended before the reference is dropped; the reticle animator
        // is only dropped.
        this.loadingAnimator?.end()
        this.loadingAnimator = null
    }
}
