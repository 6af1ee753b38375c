/*
 * Camera capture screen of the handoff flow, sharing the activity-scoped HandoffViewModel with
 * HandoffActivity. Holding the capture overlay starts a scan and a capture, and releasing it stops
 * both. The view model's state then drives the flash icon and torch, the heading text, the capture
 * button's progress and error messages. The camera session is started in onStart and stopped in
 * onStop, so it follows the fragment's visibility.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentHandoffCaptureBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.handoff.intents.HandoffIntent
import galvito.android.modules.handoff.viewmodels.HandoffViewModel
import galvito.android.modules.scan.models.CaptureIntent

@AndroidEntryPoint(BaseCaptureFragment::class)
class HandoffCaptureFragment : Hilt_HandoffCaptureFragment() {

    override val viewModel: HandoffViewModel by activityViewModels()
    private val binding: FragmentHandoffCaptureBinding by viewBinding(
        FragmentHandoffCaptureBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated here and only bound in onViewCreated, since the binding delegate
        // binds an existing view.
        return inflater.inflate(R.layout.fragment_handoff_capture, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRoot(binding.root)
        setupView()
        observeState()
    }

    override fun onStart() {
        super.onStart()
        // This call is paired with stop in onStop, so camera work runs only while the fragment is
        // started.
        viewModel.start(lifecycleActivity)
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // binding is not touched without a view.
        viewModel.viewState.observe(viewLifecycleOwner) { s ->
            if (!s.isFlashEnabled) binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
            else binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)

            // The torch is set from state on every emission, not only when the flag changes.
            toggleFlash(s.isFlashEnabled)

            binding.topOverlay.textViewHeading.text =
                if (s.scanning) resources.getString(R.string.collect_capture_top_capture_processing)
                else resources.getString(R.string.collect_capture_top_capture_parcel)

            binding.bottomOverlay.buttonCapture.showProgress(s.scanning)

            // Only an error event not yet handled is shown, and it also triggers the failure
            // indication.
            s.errorNotification.notHandledEventOrNull?.let {
                indicateFailure()
                showErrorMessage(it, binding.root)
            }
        }
    }

    private fun setupView() {
        // The shared overlays contain controls that this screen does not use, so they are hidden.
        binding.bottomOverlay.buttonNext.visibility = View.GONE
        binding.topOverlay.viewParcel.visibility = View.GONE
        binding.topOverlay.textViewLocation.visibility = View.GONE

        setupCamera(binding.cameraView)
        setupButtons()
    }

    private fun setupButtons() {
        binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { _, e ->
            val state = viewModel.viewState.value
            when (e.action) {
                // Pressing starts a scan and capture; lifting the finger or a cancelled gesture stops both.
                MotionEvent.ACTION_DOWN -> {
                    viewModel.dispatchInstantIntent(HandoffIntent.Scan)
                    indicateCapturePressed()
                    viewModel.intentProxy.onNext(CaptureIntent.CAPTURE)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    viewModel.dispatchInstantIntent(HandoffIntent.ScanStop)
                    viewModel.intentProxy.onNext(CaptureIntent.STOP)
                    if (state?.scanning == true) handleCaptureRelease(binding.root)
                }
            }
            // Returning true consumes the gesture, which lets this view receive the ACTION_UP or
            // ACTION_CANCEL that follows ACTION_DOWN.
            true
        }

        binding.bottomOverlay.buttonFlash.setOnClickListener {
            // The icon is not changed here; it updates when the new state reaches observeState.
            viewModel.dispatchIntent(HandoffIntent.ToggleFlash)
        }

        binding.bottomOverlay.buttonCameraSwitch.setOnClickListener {
            switchCameras(binding.bottomOverlay.buttonCameraSwitch)
        }
    }

    override fun onStop() {
        // The view model is stopped before super.onStop runs, while the fragment is still in its
        // started state.
        viewModel.stop()
        super.onStop()
    }
}
