/*
 * Shows the collection signing screen, where a signature is drawn on a pad or notes are typed, and
 * passes the result to a view model shared across the collect navigation graph. That view model is
 * either a recipient or a batch variant, so runtime type checks pick which state flow to collect
 * and which intent to dispatch. Both state collectors feed bindSignatureViews, which sets the pad,
 * camera, reset, notes and secure-signature views from the sign mode and two secure flags. Tapping
 * sign runs signParcels, which checks the input and free storage before calling sign.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvito.core.ui.base.boundedHiltNavGraphViewModels
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.image.ImageUtils
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentCollectionSignBinding
import galvito.android.modules.collection.batch.mvi.CollectBatchIntent
import galvito.android.modules.collection.batch.viewmodel.CollectBatchViewModel
import galvito.android.modules.collection.recipient.mvi.CollectRecipientIntent
import galvito.android.modules.collection.recipient.viewmodel.CollectRecipientViewModel
import galvito.android.modules.collection.viewmodel.CollectViewModel
import galvito.android.modules.collection.viewmodel.ICollectViewState
import galvito.android.modules.collection.viewmodel.SignMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class CollectSignFragment : Hilt_CollectSignFragment() {

    /**
     * Scoped to R.id.nav_graph_collect, so every fragment in that graph gets the same instance.
     * The star-projected type is narrowed with is/as checks wherever variant-specific state or
     * intents are needed.
     */
    private val viewModel: CollectViewModel<*, *, *> by boundedHiltNavGraphViewModels(R.id.nav_graph_collect)

    private val binding by viewBinding(FragmentCollectionSignBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only the root view is returned. The binding property is built separately from
        // FragmentCollectionSignBinding::bind.
        return FragmentCollectionSignBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun observeState() {
        // The recipient and batch checks are separate ifs, not else-if, so each matching type
        // starts its own collector.
        if (viewModel is CollectRecipientViewModel) {
            (viewModel as CollectRecipientViewModel).viewStateFlow?.let { flow ->
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    // Collection runs only while the view is at least RESUMED. It is cancelled on
                    // pause and restarted on resume, and it ends with the view lifecycle.
                    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        flow.collectLatest { state ->
                            val selectedParcelsCount = state.parcels?.count { it.selected }
                            // Shows how many parcels are selected, e.g. 3 of 5 selected shows "3".
                            binding.textViewIcon.text = "$selectedParcelsCount"
                            val firstName = state.tenant?.firstName.capital()
                            val lastName = state.tenant?.lastName.capital()
                            // R.string.string_pair joins the capitalised first and last names into
                            // one label.
                            val fullName = resources.getString(R.string.string_pair, firstName, lastName)
                            binding.textViewName.text = fullName

                            bindSignatureViews(
                                signMode = state.signMode,
                                secureSignatureAvailable = state.secureSignatureAvailable,
                                secureSignatureEnabled = state.secureSignatureEnabled,
                            )

                            // A null capture leaves the pad's current drawing untouched rather
                            // than clearing it.
                            state.capture?.let { binding.signaturePad.signatureBitmap = it }
                            // While loading, the sign button is disabled and the progress bar is
                            // shown, so a second sign cannot start.
                            binding.buttonSign.isEnabled = !state.loading
                            binding.progressBarCollect.visibility = if (state.loading) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
        if (viewModel is CollectBatchViewModel) {
            (viewModel as CollectBatchViewModel).viewStateFlow?.let { flow ->
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        flow.collectLatest { state ->
                            binding.textViewIcon.visibility = View.GONE
                            binding.textViewName.visibility = View.GONE
                            state.capture?.let { binding.signaturePad.signatureBitmap = it }
                            // The secure flags are forced to false, so textViewSign always takes
                            // the non-clickable default branch for batches.
                            bindSignatureViews(
                                signMode = state.signMode,
                                secureSignatureAvailable = false,
                                secureSignatureEnabled = false,
                            )
                            binding.buttonSign.isEnabled = !state.loading
                            binding.progressBarCollect.visibility = if (state.loading) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun setupView() {
        binding.buttonSign.setOnClickListener { signParcels() }
        binding.imageBtnCamera.setOnClickListener { viewModel.requestCapture() }
        binding.textViewReset.setOnClickListener {
            // In SIGNATURE mode, reset clears the pad and tells the matching view model to drop
            // its signature. In any other mode it only empties the notes field.
            val viewState = viewModel.viewStateFlow.value as ICollectViewState
            if (viewState.signMode == SignMode.SIGNATURE) {
                binding.signaturePad.clear()
                if (viewModel is CollectRecipientViewModel) {
                    (viewModel as CollectRecipientViewModel).dispatch(CollectRecipientIntent.ResetSignature)
                }
                if (viewModel is CollectBatchViewModel) {
                    (viewModel as CollectBatchViewModel).dispatch(CollectBatchIntent.ResetSignature)
                }
            } else {
                binding.inputEditNotes.setText("")
            }
        }
        // Switches between signature and notes mode. The icon and visible inputs then follow from
        // the next state through bindSignatureViews.
        binding.imageBtnType.setOnClickListener { viewModel.toggleSignatureType() }
        binding.textViewSign.setOnClickListener {
            // Secure collection can only be toggled for a recipient. For a batch the view is made
            // non-clickable anyway.
            if (viewModel is CollectRecipientViewModel) {
                (viewModel as CollectRecipientViewModel).dispatch(CollectRecipientIntent.ToggleSecureCollection)
            }
        }
    }

    /**
     * For example, available=true, enabled=false and SIGNATURE give the "use secure" text, a
     * visible reset, a hidden secure icon, an enabled pad, a visible camera and hidden notes.
     */
    private fun bindSignatureViews(
        signMode: SignMode,
        secureSignatureAvailable: Boolean,
        secureSignatureEnabled: Boolean,
    ) {
        when {
            secureSignatureAvailable && secureSignatureEnabled -> {
                binding.textViewSign.isClickable = true
                binding.textViewSign.isFocusable = true
                binding.textViewSign.text = resources.getString(R.string.collect_text_sign_use_signature)
                binding.textViewSign.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.primaryDark)
                )
            }

            secureSignatureAvailable && !secureSignatureEnabled -> {
                binding.textViewSign.isClickable = true
                binding.textViewSign.isFocusable = true
                binding.textViewSign.text = resources.getString(R.string.collect_text_sign_use_secure)
                binding.textViewSign.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.primaryDark)
                )
            }

            else -> {
                binding.textViewSign.isClickable = false
                binding.textViewSign.isFocusable = false
                binding.textViewSign.text = resources.getString(R.string.collect_text_sign)
                binding.textViewSign.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.textDark)
                )
            }
        }

        // Reset is hidden only while the secure signature is in use, because then there is no
        // drawing or notes to clear.
        binding.textViewReset.visibility =
            if (!(secureSignatureAvailable && secureSignatureEnabled)) View.VISIBLE else View.GONE
        binding.imageViewSecure.visibility =
            if (secureSignatureAvailable && secureSignatureEnabled) View.VISIBLE else View.GONE
        // The pad accepts drawing only in SIGNATURE mode and only when the secure signature is not
        // active.
        binding.signaturePad.isEnabled =
            (!secureSignatureAvailable || !secureSignatureEnabled) && signMode == SignMode.SIGNATURE
        binding.imageBtnCamera.visibility =
            if ((secureSignatureAvailable && secureSignatureEnabled) || signMode != SignMode.SIGNATURE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.inputLayoutNotes.isVisible = signMode == SignMode.NOTES

        // The type button shows the icon of the other mode. NOTES overrides the secure icon to
        // GONE. Any other SignMode keeps the visibility set just above.
        when (signMode) {
            SignMode.NOTES -> {
                binding.imageBtnType.setImageResource(R.drawable.ic_signature)
                binding.imageViewSecure.visibility = View.GONE
            }
            SignMode.SIGNATURE -> {
                binding.imageBtnType.setImageResource(R.drawable.ic_notes)
                binding.imageViewSecure.visibility =
                    if (secureSignatureAvailable && secureSignatureEnabled) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            else -> Unit
        }
    }

    private fun signParcels() {
        with(binding) {
            // The progress bar is shown at once. Every early return below hides it again; after
            // sign is called, it is left for the loading state to update.
            progressBarCollect.visibility = View.VISIBLE
            val inputText = inputEditNotes.text.toString().trim()

            // Input is empty only when the pad is blank and the trimmed notes are empty, so
            // whitespace-only notes count as empty.
            if (signaturePad.isEmpty && inputText.isEmpty()) {
                // The cast yields null for a batch view model, so both flags are false and empty
                // input is always rejected there.
                val secureSignatureAvailable = (viewModel as? CollectRecipientViewModel)
                    ?.viewStateFlow
                    ?.value
                    ?.secureSignatureAvailable == true
                val secureSignatureEnabled = (viewModel as? CollectRecipientViewModel)
                    ?.viewStateFlow
                    ?.value
                    ?.secureSignatureEnabled == true

                // Nothing to sign with unless the secure signature is in use
                if (!secureSignatureAvailable || !secureSignatureEnabled) {
                    progressBarCollect.visibility = View.GONE
                    val message = resources.getString(R.string.collect_sign_message_empty_signature)
                    showMessage(message, root)
                    return
                }
            }

            // Check if the device storage is full or not and show message accordingly
            val isInsufficientMemory = !ImageUtils.checkStorageSpaceAvailable(requireContext())
            if (isInsufficientMemory) {
                progressBarCollect.visibility = View.GONE
                val message = resources.getString(R.string.collect_sign_message_insufficient_memory)
                showMessage(message, root)
                return
            }

            val signature = when {
                // A blank pad sends a null signature, for example when signing with notes only or
                // with the secure signature.
                this.signaturePad.isEmpty -> null

                else -> try {
                    this.signaturePad.signatureBitmap
                } catch (e: Throwable) {
                    null
                }

            }

            // Blank notes are sent as null rather than an empty string. sendNotifications follows
            // the notify checkbox.
            viewModel.sign(
                signature = signature,
                notes = inputText.takeIf { it.isNotEmpty() },
                sendNotifications = checkboxNotify.isChecked
            )
        }
    }
}
