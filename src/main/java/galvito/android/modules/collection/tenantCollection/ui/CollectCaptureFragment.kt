/*
 * Shows a camera screen where holding a button captures, and hands each finished capture to the
 * activity-scoped CollectViewModel. Touches on the capture overlay send Scan/ScanStop intents and
 * CAPTURE/STOP values into the screen's view model. That view model's viewState drives the flash
 * icon, the heading text and the button progress. A state with an unhandled navigate event and a
 * capture is dispatched as CollectIntent.CaptureInput. onResume hides the action bar, sets up the
 * camera and starts the view model, and onStop reverses this.
 */
package galvito.android.modules.collection.tenantCollection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentCollectCaptureBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.collection.tenantCollection.intents.CollectCaptureIntent
import galvito.android.modules.collection.tenantCollection.intents.CollectIntent
import galvito.android.modules.collection.tenantCollection.viewmodels.CollectCaptureViewModel
import galvito.android.modules.collection.tenantCollection.viewmodels.CollectViewModel
import galvito.android.modules.scan.models.CaptureIntent

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class CollectCaptureFragment : Hilt_CollectCaptureFragment() {

	override val viewModel: CollectCaptureViewModel by viewModels()
	/**
	 * Scoped to the host activity, so a capture reaches state shared with the activity's other
	 * screens.
	 */
	private val activityViewModel: CollectViewModel by activityViewModels()
	/**
	 * Bound from the fragment's view, so it can only be read after onCreateView has returned a
	 * view.
	 */
	private val binding by viewBinding(FragmentCollectCaptureBinding::bind)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(
			R.layout.fragment_collect_capture,
			container,
			false
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setRoot(binding.root)

		setupView()
		observeState()
	}

	override fun onResume() {
		super.onResume()
		(getLifecycleActivity() as AppCompatActivity?)?.supportActionBar?.hide()
		// Runs on every resume and is paired with viewModel.stop in onStop, so returning from the
		// background sets the camera up and starts the view model again.
		setupCamera(binding.cameraView)
		viewModel.start(getLifecycleActivity())
	}

	private fun observeState() {
		viewModel.viewState.observe(viewLifecycleOwner) {
			if (it.isFlashEnabled) {
				binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash_on)
			} else {
				binding.bottomOverlay.buttonFlash.setImageResource(R.drawable.ic_flash)
			}

			// Called on every state emission with the current flag, not only when the flag
			// changes.
			toggleFlash(it.isFlashEnabled)

			binding.topOverlay.textViewHeading.text = if (it.scanning) {
				resources.getString(R.string.collect_capture_top_capture_processing)
			} else {
				resources.getString(R.string.collect_capture_top_capture_parcel)
			}

			binding.bottomOverlay.buttonCapture.showProgress(it.scanning)

			// Both conditions must hold, so a navigate event without a capture dispatches nothing.
			if (it.navigate?.getNotHandledEventOrNull() != null && it.capture != null) {
				indicateSuccess()
				activityViewModel.dispatchIntent(CollectIntent.CaptureInput(it.capture))
			}

			it.errorNotification.getNotHandledEventOrNull()?.let { message ->
				indicateFailure()
				showErrorMessage(message, binding.root)
			}
		}
	}


	private fun setupView() {
		binding.bottomOverlay.buttonNext.isGone = true

		binding.topOverlay.viewParcel.isGone = true
		binding.topOverlay.textViewLocation.isGone = true

		setupButtons()
	}

	private fun setupButtons() {
		// Capturing runs while the button is held down and stops on release
		binding.bottomOverlay.buttonCaptureOverlay.setOnTouchListener { _, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					viewModel.dispatchInstantIntent(CollectCaptureIntent.Scan)
					indicateCapturePressed()
					viewModel.intentProxy.onNext(CaptureIntent.CAPTURE)
				}
				// ACTION_CANCEL is handled like a release, so an interrupted gesture still stops
				// scanning.
				MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
					viewModel.dispatchInstantIntent(CollectCaptureIntent.ScanStop)
					viewModel.intentProxy.onNext(CaptureIntent.STOP)
				}
			}

			// Returning true consumes ACTION_DOWN, which is required for the later ACTION_UP of
			// the same gesture to reach this listener.
			true
		}

		binding.bottomOverlay.buttonFlash.setOnClickListener {
			viewModel.dispatchIntent(CollectCaptureIntent.ToggleFlash)
		}

		binding.bottomOverlay.buttonCameraSwitch.setOnClickListener {
			switchCameras(binding.bottomOverlay.buttonCameraSwitch)
		}
	}

	override fun onStop() {
		viewModel.stop()
		super.onStop()
		(getLifecycleActivity() as AppCompatActivity?)?.supportActionBar?.show()
	}
}
