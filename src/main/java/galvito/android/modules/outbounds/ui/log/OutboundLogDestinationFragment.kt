/*
 * Shows a form for an outbound log's destination. Tapping add trims the four text fields into an
 * OutboundDestinationForm and dispatches it to the activity-scoped OutboundLogViewModel. Tapping
 * cancel dispatches a skip intent instead. The fragment also collects that view model's state and
 * copies any destination it holds back into the same fields.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundLogDestinationBinding
import galvito.android.modules.outbounds.mvi.log.OutboundLogIntent
import galvito.android.modules.outbounds.mvi.log.OutboundLogState
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class OutboundLogDestinationFragment : Hilt_OutboundLogDestinationFragment() {

    /**
     * Scoped to the host activity, so this fragment shares one view model instance and its state
     * with other fragments of that activity.
     */
    private val viewModel: OutboundLogViewModel by activityViewModels()
    private val binding by viewBinding(FragmentOutboundLogDestinationBinding::bind)
    private var courierAdapter: ArrayAdapter<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_outbound_log_destination,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observeViewState()
    }

    private fun setupView() {
        setupButtons()
    }

    private fun observeViewState() {
        val viewStateFlow = viewModel.viewStateFlow
        // The view's lifecycle owner is used rather than the fragment's, so collection ends with
        // the view instead of touching a stale binding.
        val owner = viewLifecycleOwner
        // Collect the view state only while the view is resumed
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels a render still running when a newer state arrives, so only
                // the latest state reaches the fields.
                viewStateFlow.collectLatest { state ->
                    renderFields(state)
                }
            }
        }
    }

    private fun setupButtons() {
        // The fields are read at click time, so the form holds the current typed text or what
        // renderFields last filled in.
        binding.btnAdd.setOnClickListener {
            val form = extractForm()
            viewModel.dispatch(OutboundLogIntent.DestinationInput(form))
        }

        binding.btnCancel.setOnClickListener {
            viewModel.dispatch(OutboundLogIntent.SkipDestinationInput)
        }
    }

    internal fun renderFields(viewState: OutboundLogState) {
        // A state without a destination leaves the fields untouched, so typed text survives; a
        // present destination overwrites all four fields.
        if (viewState.destination == null) return

        binding.inputEditName.setText(viewState.destination?.name)
        binding.inputEditAddress.setText(viewState.destination?.addressLine)
        binding.inputEditCountry.setText(viewState.destination?.country)
        binding.inputEditPostCode.setText(viewState.destination?.postCode)
    }

    private fun extractForm(): OutboundDestinationForm {
        // Each field is trimmed of surrounding whitespace first, so "  Lisbon " is sent as
        // "Lisbon".
        return OutboundDestinationForm(
            name = binding.inputEditName.text?.trim().toString(),
            addressLine = binding.inputEditAddress.text?.trim().toString(),
            country = binding.inputEditCountry.text?.trim().toString(),
            postCode = binding.inputEditPostCode.text?.trim().toString()
        )
    }

    override fun onStop() {
        courierAdapter = null

        super.onStop()
    }
}
