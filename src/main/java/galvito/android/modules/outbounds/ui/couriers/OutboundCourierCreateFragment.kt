/*
 * Shows a form for a courier name. Tapping the create button trims the input, then either puts an
 * error on the name field when the name has fewer than three characters or dispatches a
 * create-courier intent to the view model. While the view is resumed, it collects the view model's
 * state and shows a NETWORK or OTHER courier error as a message on that same field. The view model
 * belongs to the host activity, so this screen shares its state with that activity's other
 * fragments.
 */
package galvito.android.modules.outbounds.ui.couriers

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvito.core.ui.base.viewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundCourierCreateBinding
import galvito.android.modules.outbounds.mvi.courier.CourierError
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierIntent
import galvito.android.modules.outbounds.viewmodel.courier.OutboundCourierViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class OutboundCourierCreateFragment : Hilt_OutboundCourierCreateFragment() {

    /**
     * Scoped to the activity, so the same instance and its state outlive this fragment.
     */
    private val viewModel: OutboundCourierViewModel by activityViewModels()
    private val binding: FragmentOutboundCourierCreateBinding by viewBinding(FragmentOutboundCourierCreateBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_outbound_courier_create, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observeViewState()
    }

    private fun setupView() {
        // Hides the host activity's floating action button, and nothing in this class makes it
        // visible again.
        activity?.findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.GONE
        setupButtons()
    }

    private fun observeViewState() {
        val viewStateFlow = viewModel.viewStateFlow

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume, and collectLatest drops
            // the handling of a state once a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow.collectLatest { viewState ->
                    viewState.run {
                        // Only NETWORK and OTHER show a message; any other result, null included,
                        // is ignored.
                        when (error.getNotHandledEventOrNull()) {
                            CourierError.NETWORK -> setError(R.string.generic_network)
                            CourierError.OTHER -> setError(R.string.generic_error)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun setupButtons() {
        binding.btnCreate.setOnClickListener {
            // Spaces at both ends are removed first, so "  ab " becomes "ab", which has length 2
            // and is rejected.
            val value = binding.inputEditName.text?.trim().toString()

            if (value.length < 3) {
                setError(R.string.outbound_courier_create_name_validity_missing)
            } else {
                viewModel.dispatch(OutboundCourierIntent.CreateCourier(value))
            }
        }
    }

    fun setError(@StringRes messageId: Int) {
        val errorMessage = resources.getString(messageId)

        binding.run {
            inputLayoutName.isErrorEnabled = true
            inputLayoutName.error = errorMessage
        }
    }
}
