/*
 * Collects a typed name and a drawn signature, validates both, and dispatches them as a Sign
 * intent to the view model shared through the activity. The toolbar is tied to the navigation
 * controller first, then click listeners are set and the view state is observed. While the view is
 * resumed, the loading flag from each emitted state turns the sign button off and on.
 */
package galvito.android.modules.outbounds.ui.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.galvito.core.ui.base.viewBinding
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentOutboundCollectSignBinding
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent
import galvito.android.modules.outbounds.viewmodel.collect.OutboundCollectViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class OutboundCollectSignFragment : Hilt_OutboundCollectSignFragment() {

  private val binding: FragmentOutboundCollectSignBinding by
      viewBinding(FragmentOutboundCollectSignBinding::bind)

  /**
   * Scoped to the activity, so this fragment works on the same view model instance as other
   * fragments hosted by that activity.
   */
  private val viewModel: OutboundCollectViewModel by activityViewModels()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_outbound_collect_sign, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val navController = findNavController()
    // The whole graph is passed in, so its start destination counts as top level; when up
    // navigation cannot be handled, the fallback reports it as not handled.
    val appBarConfiguration =
        AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
    binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    setupView()
    observeViewState()
  }

  private fun observeViewState() {
    val viewStateFlow = viewModel.viewStateFlow
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection starts each time the view reaches RESUMED and is cancelled when it drops below,
      // so a paused view gets no updates.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewStateFlow.collectLatest { state -> updateLoadingState(state.loading) }
      }
    }
  }

  internal fun updateLoadingState(isLoading: Boolean) {
    // The button is off while loading, which keeps a second Sign intent from being dispatched
    // mid-request.
    binding.btnSign.isEnabled = !isLoading
  }

  private fun setupView() {
    binding.btnSign.setOnClickListener {
      if (validateForm()) {
        // Sent only when both checks pass; the name is trimmed of surrounding whitespace and the
        // pad's bitmap is passed as is.
        viewModel.dispatch(
            OutboundCollectIntent.Sign(
                callSign = binding.inputEditSign.text?.trim()!!.toString(),
                signature = binding.signaturePad.signatureBitmap))
      }
    }
    // Reset clears only the pad and leaves the typed name in place.
    binding.textViewReset.setOnClickListener { binding.signaturePad.clear() }
  }

  private fun validateForm(): Boolean {
    var valid = true
    // Name
    binding.inputEditSign
        .validator()
        .nonEmpty()
        .addSuccessCallback { binding.inputLayoutSign.isErrorEnabled = false }
        .addErrorCallback {
          binding.inputLayoutSign.isErrorEnabled = true
          binding.inputLayoutSign.error = it
          valid = false
        }
        .check()
    // Both checks always run, so the name error still shows when the pad is also empty; an empty
    // pad sets no message of its own.
    if (binding.signaturePad.isEmpty) {
      valid = false
    }
    return valid
  }
}
