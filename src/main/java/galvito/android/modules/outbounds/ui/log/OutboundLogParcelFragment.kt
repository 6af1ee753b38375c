/*
 * Keeps a parcel form in step with an activity-scoped view model in both directions. User edits in
 * three text fields and courier picks are sent as form-update intents, and the add button and two
 * end icons send submit and scan intents. While the view is resumed, each emitted state is written
 * back into the fields, the capture image and the courier selector. Writing state back also
 * changes the field text, so the text watchers forward only edits made in a focused field.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.galvito.core.ui.base.viewBinding
import com.galvito.form.FormField
import com.galvito.form.mvi.FormFieldUpdate
import com.galvito.form.utils.bindField
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.databinding.FragmentOutboundLogParcelBinding
import galvito.android.modules.outbounds.mvi.log.OutboundLogIntent
import galvito.android.modules.outbounds.mvi.log.OutboundLogState
import galvito.android.modules.outbounds.mvi.log.ParcelForm
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlin.reflect.KProperty1

@AndroidEntryPoint(Fragment::class)
/**
 * Fragment for logging an outbound parcel.
 */
class OutboundLogParcelFragment : Hilt_OutboundLogParcelFragment() {
    /**
     * Scoped to the host activity, so the form state is shared with the activity and outlives this
     * fragment's view.
     */
    internal val viewModel: OutboundLogViewModel by activityViewModels()
    private val binding by viewBinding(FragmentOutboundLogParcelBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding made here is used only to supply the root view; the binding delegate above
        // binds to that root again later.
        return FragmentOutboundLogParcelBinding
            .inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun setupView() {
        setupButtons()
        binding.inputLayoutIdentifier.bindFieldListener(ParcelForm::identifier)
        binding.inputLayoutTracking.bindFieldListener(ParcelForm::trackingNumber)
        binding.inputLayoutNotes.bindFieldListener(ParcelForm::notes)
    }

    /**
     * The property reference names which ParcelForm field the UpdateField intent targets; a layout
     * without an edit text gets no watcher.
     */
    private fun TextInputLayout.bindFieldListener(field: KProperty1<ParcelForm, FormField<ParcelForm, String>>) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only edits made by the user (focused field) are pushed to the form state
                if (editText?.hasFocus() == true) {
                    // Sends the whole current text, not the changed part, so each intent replaces
                    // the field's value.
                    viewModel.dispatch(
                        OutboundLogIntent.ParcelFormIntent(FormFieldUpdate.UpdateField(field, s.toString()))
                    )
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below RESUMED and restarts on resume, so the
            // fields are filled again from the latest state after each return.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow.collectLatest { state -> updateForm(state) }
            }
        }
    }

    private fun updateForm(state: OutboundLogState) {
        val parcelForm = state.parcelForm
        binding.apply {
            inputLayoutIdentifier.bindField(parcelForm.value.identifier)
            inputLayoutTracking.bindField(parcelForm.value.trackingNumber)
            inputLayoutNotes.bindField(parcelForm.value.notes)
            // With no current parcel, Glide is given a null model instead of an image.
            Glide.with(requireContext())
                .load(state.currentParcel?.parcelCapture)
                .centerCrop()
                .into(imageCapture)
        }
        updateCourier(state)
    }

    private fun setupButtons() {
        binding.btnAdd.setOnClickListener {
            viewModel.dispatch(OutboundLogIntent.SubmitParcelForm)
        }
        // Both end icons only dispatch scan intents; any scanned value reaches the fields through
        // later state updates.
        binding.inputLayoutTracking.setEndIconOnClickListener(onScanTracking)
        binding.inputLayoutIdentifier.setEndIconOnClickListener(onScanBarcode)
    }

    private val onScanTracking: (View) -> Unit = {
        viewModel.dispatch(OutboundLogIntent.ScanTracking)
    }

    private val onScanBarcode: (View) -> Unit = {
        viewModel.dispatch(OutboundLogIntent.ScanBarcode)
    }

    /**
     * Runs on every state, so the selection callback and item list are assigned again each time.
     * The selector is hidden while there are no courier items.
     */
    private fun updateCourier(state: OutboundLogState) {
        binding.apply {
            searchSelectorCourier.isVisible = state.courierItems.isNotEmpty()
            searchSelectorCourier.editable = true
            // A null selection sends a null id, which clears the form's courier value.
            searchSelectorCourier.onSelect = { item ->
                viewModel.dispatch(OutboundLogIntent.ParcelFormIntent(FormFieldUpdate.UpdateField(ParcelForm::courier, item?.id)))
            }
            searchSelectorCourier.items = state.courierItems
        }
    }
}
