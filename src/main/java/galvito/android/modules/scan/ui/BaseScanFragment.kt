package galvito.android.modules.scan.ui

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.BaseFragment
import com.galvito.mobile_utils.image.CameraPosition
import com.galvito.reporting.crash.reportError
import galvito.android.databinding.FragmentScanBinding
import galvito.android.modules.handoff.ui.adapters.SearchTenantsAdapter
import galvito.android.modules.scan.graphics.CameraReticleAnimator
import galvito.android.modules.scan.graphics.ScanLoadingGraphic
import galvito.android.modules.scan.graphics.ScanReticleGraphic
import galvito.android.modules.scan.model.ScanOutcome
import galvito.android.modules.scan.viewmodel.BaseScanViewModel
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera screen shared by the scan destinations: it shows the CameraX preview of
 * R.layout.fragment_scan and hands the view model the frames it asks for through its
 * frameRequestQueue; the view model runs the ML Kit processors on them.
 */
abstract class BaseScanFragment : BaseFragment() {

    abstract val viewModel: BaseScanViewModel<*, *, *>

    private var _binding: FragmentScanBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    protected val binding: FragmentScanBinding
        get() = _binding!!

    /** Drives the ripple of the reticle; the subclass may drop it (null) when it stops. */
    var cameraReticleAnimator: CameraReticleAnimator? = null

    /** Runs from 0 to 1 and over again while a scan is in progress, for [ScanLoadingGraphic]. */
    var loadingAnimator: ValueAnimator? = null

    /** Whether the view model's overlay barcode loop has been started for the current step. */
    var isBarcodeProcessing = false

    /** When the capture button was last pressed. */
    var captureTime: Instant? = null

    /** Tenant search results, once [initAdapter] has run. */
    var adapter: SearchTenantsAdapter? = null

    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var analysisExecutor: ExecutorService? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentScanBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root
        setupAnimators()
    }

    override fun onStart() {
        super.onStart()
        setupAnimators()
        startCamera()
    }

    override fun onStop() {
        cameraReticleAnimator?.cancel()
        loadingAnimator?.cancel()
        stopCamera()
        super.onStop()
    }

    override fun onDestroyView() {
        cameraReticleAnimator?.cancel()
        cameraReticleAnimator = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupAnimators() {
        val overlay = _binding?.graphicOverlay ?: return
        if (cameraReticleAnimator == null) {
            cameraReticleAnimator = CameraReticleAnimator(overlay)
        }
        if (loadingAnimator == null) {
            loadingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = LOADING_CYCLE_MS
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { _binding?.graphicOverlay?.invalidate() }
            }
        }
    }

    /**
     * The tenant search list under the search view; [onSelect] gets the id of the picked tenant.
     */
    fun initAdapter(onSelect: (String) -> Unit) {
        adapter = SearchTenantsAdapter { onSelect(it.id) }
        binding.recyclerViewResidents.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewResidents.adapter = adapter
    }

    fun showReticleGraphic() {
        val overlay = binding.graphicOverlay
        loadingAnimator?.end()
        overlay.clear()
        cameraReticleAnimator?.let {
            it.start()
            overlay.add(OVERLAY_KEY, ScanReticleGraphic(overlay, it))
        }
        overlay.invalidate()
    }

    fun showLoadingGraphic() {
        val overlay = binding.graphicOverlay
        cameraReticleAnimator?.cancel()
        overlay.clear()
        loadingAnimator?.let {
            it.start()
            overlay.add(OVERLAY_KEY, ScanLoadingGraphic(overlay, it))
        }
        overlay.invalidate()
    }

    /**
     * The capture button came up while the scan was still running: the scan is given up and the
     * view model hears of it as [ScanOutcome.PrematureRelease].
     */
    fun handleCaptureRelease(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        viewModel.scanOutcomeProxy.onNext(ScanOutcome.PrematureRelease)
    }

    fun indicateCapturePressed() {
        _binding?.root?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun indicateSuccess() {
        val feedback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY
        _binding?.root?.performHapticFeedback(feedback)
    }

    fun indicateFailure() {
        val feedback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS
        _binding?.root?.performHapticFeedback(feedback)
    }

    fun vibrate() {
        _binding?.root?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    /** Torch on or off; a camera without a flash unit ignores it. */
    fun toggleFlash(enabled: Boolean) {
        val camera = camera ?: return
        if (camera.cameraInfo.hasFlashUnit()) {
            camera.cameraControl.enableTorch(enabled)
        }
    }

    /** Front to back camera or back; [button] stays disabled until the camera is bound again. */
    fun switchCameras(button: View) {
        viewModel.cameraPosition =
            if (viewModel.cameraPosition == CameraPosition.BACK) CameraPosition.FRONT else CameraPosition.BACK
        button.isEnabled = false
        stopCamera()
        startCamera { button.isEnabled = true }
    }

    /**
     * One camera frame. The frame goes to the view model when it has asked for one (the oldest
     * request is served), otherwise it is closed straight away so the camera can deliver the next.
     */
    fun analyze(imageProxy: ImageProxy) {
        val request = viewModel.frameRequestQueue.poll()
        if (request == null) {
            imageProxy.close()
        } else {
            viewModel.addFrame(imageProxy, request)
        }
    }

    private fun startCamera(onBound: () -> Unit = {}) {
        val context = context ?: return
        try {
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({
                try {
                    if (_binding != null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        bindCamera(future.get())
                    }
                } catch (e: Exception) {
                    reportError(e)
                }
                onBound()
            }, ContextCompat.getMainExecutor(context))
        } catch (e: Exception) {
            // No camera service (emulators without a camera, tests): the screen stays usable
            // through manual entry and frames fed to analyze().
            reportError(e)
            onBound()
        }
    }

    private fun bindCamera(provider: ProcessCameraProvider) {
        cameraProvider = provider
        val executor = analysisExecutor ?: Executors.newSingleThreadExecutor().also { analysisExecutor = it }
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.cameraView.surfaceProvider)
        }
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_BLOCK_PRODUCER)
            .setImageQueueDepth(ANALYSIS_QUEUE_DEPTH)
            .build()
            .also { it.setAnalyzer(executor, ::analyze) }
        val selector = if (viewModel.cameraPosition == CameraPosition.FRONT) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        provider.unbindAll()
        camera = provider.bindToLifecycle(viewLifecycleOwner, selector, preview, analysis)
    }

    private fun stopCamera() {
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            reportError(e)
        }
        camera = null
        cameraProvider = null
        analysisExecutor?.shutdown()
        analysisExecutor = null
    }

    private companion object {
        const val OVERLAY_KEY = "overlay"
        const val LOADING_CYCLE_MS = 1500L

        /**
         * The view model keeps frames open while it works on them (up to two barcode frames plus
         * one each for overlay, OCR and capture), so the camera needs room for more than that.
         */
        const val ANALYSIS_QUEUE_DEPTH = 6
    }
}
