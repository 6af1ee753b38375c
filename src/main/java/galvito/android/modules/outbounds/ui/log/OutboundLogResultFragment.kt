/*
 * Shows the parcel held in the shared view model so the user can review and edit it, then sends
 * the edited values back as a ResultInput intent. Each state emission fills the text fields and
 * the capture image, and builds the courier dropdown once per adapter lifetime. Couriers are
 * matched by their exact trimmed name, both when validating and when building the form. The scan
 * icons only dispatch intents. Clearing the adapter in onStop lets the next emission rebuild the
 * dropdown.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.base.viewBinding
import galvito.android.modules.outbounds.intents.log.OutboundLogIntent
import galvito.android.modules.outbounds.intents.log.OutboundParcelModel
import galvito.android.modules.outbounds.model.CourierModel
import galvito.android.modules.outbounds.ui.form.OutboundParcelForm
import galvito.android.modules.outbounds.viewmodels.log.OutboundLogViewModel
import galvito.android.databinding.FragmentOutboundLogResultBinding

/**
 * Allows the user to review parcel info, manually edit it, and submit.
 */
@AndroidEntryPoint(Fragment::class)
class OutboundLogResultFragment : Hilt_OutboundLogResultFragment() {

    /**
     * Activity-scoped, so the parcel and courier state is shared with the other screens of the
     * host activity.
     */
    private val viewModel: OutboundLogViewModel by activityViewModels()

    /**
     * Binds to the view inflated in onCreateView, so it is usable only after that view exists.
     */
    private val binding by viewBinding(FragmentOutboundLogResultBinding::bind)
    private val onScanBarcode: (View) -> Unit = {
        viewModel.dispatchIntent(OutboundLogIntent.ScanBarcode)
    }

    private val onScanTracking: (View) -> Unit = {
        viewModel.dispatchIntent(OutboundLogIntent.ScanTracking)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_outbound_log_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun setupView() {
        setupButtons()
    }

    private fun observeState() {
        // Runs on every emission, so the parcel values overwrite whatever is in the fields each
        // time the state changes.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state.currentParcel?.let { fillDetails(it) }
            // Couriers are applied only when non-null. The parcel's courier id is passed so the
            // dropdown can be prefilled.
            state.couriers?.let { setupCouriers(state.currentParcel?.courier, it) }
        }
    }

    private fun fillDetails(parcel: OutboundParcelModel) {
        binding.apply {
            // A null field becomes an empty string, so text left over from an earlier parcel is
            // cleared.
            inputEditTracking.setText(parcel.trackingNumber ?: "")
            inputEditBarcode.setText(parcel.barcode ?: "")
            inputEditNotes.setText(parcel.notes ?: "")

            Glide.with(requireContext())
                .load(parcel.parcelCapture)
                .centerCrop()
                .into(imageCapture)
        }
    }

    private fun setupButtons() {
        binding.apply {
            btnAdd.setOnClickListener {
                // Only the courier is validated. An invalid courier stops the submit before any
                // intent is dispatched.
                if (validateForm()) {
                    val form = extractForm()
                    viewModel.dispatchIntent(OutboundLogIntent.ResultInput(form))
                }
            }
            inputLayoutTracking.setEndIconOnClickListener { onScanTracking(it) }
            inputLayoutBarcode.setEndIconOnClickListener { onScanBarcode(it) }
        }
    }

    /**
     * Fails and shows an error when the courier text matches no known courier. Otherwise it clears
     * the error. Empty text counts as valid.
     */
    private fun validateForm(): Boolean {
        var isValid = true
        val validCourier = checkValidCourier()
        if (validCourier.not()) {
            binding.apply {
                inputLayoutCourier.error = "Must select a courier from dropdown"
                inputLayoutCourier.isErrorEnabled = true
            }
            isValid = false
        } else {
            binding.apply {
                inputLayoutCourier.error = null
                inputLayoutCourier.isErrorEnabled = false
            }
        }
        return isValid
    }

    private fun extractForm(): OutboundParcelForm {
        // Each field is trimmed and an empty result becomes null. For example, "  " gives "" and
        // then null. The courier id and name both come from the name lookup, so they are null
        // together.
        return OutboundParcelForm(
            trackingNumber = binding.inputEditTracking.text
                ?.trim()
                .toString()
                .takeIf { it.isNotEmpty() },
            barcode = binding.inputEditBarcode.text?.trim().toString().takeIf { it.isNotEmpty() },
            notes = binding.inputEditNotes.text?.trim().toString().takeIf { it.isNotEmpty() },
            courier = getSelectedCourier()?.id,
            courierName = getSelectedCourier()?.name
        )
    }

    /**
     * While this is set, setupCouriers does nothing, so a later courier list is ignored until
     * onStop clears it.
     */
    private var courierAdapter: ArrayAdapter<String>? = null

    private fun setupCouriers(
        selectedCourier: Int?,
        couriers: List<CourierModel>
    ) {
        if (courierAdapter == null) {
            // The adapter holds names only, in list order. The id is recovered later by matching
            // the name.
            courierAdapter = ArrayAdapter(
                requireContext(),
                R.layout.list_item,
                couriers.map { it.name }
            )
            val editText = binding.inputLayoutCourier.editText as? AutoCompleteTextView
            editText?.setAdapter(courierAdapter)
            if (selectedCourier != null) {
                // Prefills the courier whose id matches; an id not in the list leaves the field
                // as it is.
                val textView =
                    binding.inputLayoutCourier.editText as? AutoCompleteTextView
                couriers.find { it.id == selectedCourier }?.let { textView?.setText(it.name) }
            }
        }
    }

    /**
     * Find a courier from its name
     */
    private fun getSelectedCourier(): CourierModel? {
        val textView =
            binding.inputLayoutCourier.editText as? AutoCompleteTextView
        val text = textView?.text?.trim().toString()
        val couriers: List<CourierModel> = (viewModel.viewState.value?.couriers
            ?: listOf())
        // Matches on the exact trimmed text. With duplicate names, the first one wins. When the
        // state has no couriers, the empty list gives null.
        return couriers.find { it.name == text }
    }

    /**
     * Check if the input courier is one of the known couriers or left empty
     */
    private fun checkValidCourier(): Boolean {
        val textView =
            binding.inputLayoutCourier.editText as? AutoCompleteTextView
        val text = textView?.text?.trim().toString()
        // When the state has no couriers, only empty text passes.
        return viewModel.viewState.value?.couriers?.find { it.name == text } != null || text == ""
    }

    override fun onStop() {
        // The next couriers emission after a restart then builds a new adapter and attaches it to
        // the current view.
        courierAdapter = null
        super.onStop()
    }
}
