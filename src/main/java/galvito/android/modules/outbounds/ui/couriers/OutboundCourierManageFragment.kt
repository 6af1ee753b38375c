/*
 * Shows a list of couriers from an activity-scoped view model and lets the user delete one after
 * confirming in a dialog. onViewCreated shows the host activity's FAB, builds the adapter and
 * starts collecting view state while the view is resumed. Each state pushes its courier list into
 * the adapter and maps an unhandled error to a message. Tapping a courier checks canEditCouriers
 * first. The adapter is dropped in onStop and rebuilt in onStart while a view exists.
 */
package galvito.android.modules.outbounds.ui.couriers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundCourierManageBinding
import galvito.android.modules.outbounds.mvi.courier.CourierError
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierIntent
import galvito.android.modules.outbounds.ui.adapters.CourierAdapter
import galvito.android.modules.outbounds.viewmodel.courier.OutboundCourierViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class OutboundCourierManageFragment : Hilt_OutboundCourierManageFragment() {

    /**
     * Set by setupAdapter and cleared in onStop, so every use goes through a safe call and a list
     * update made while it is null is skipped.
     */
    private var adapter: CourierAdapter? = null
    /**
     * Scoped to the host activity, so fragments of that activity share this state and intents.
     */
    private val viewModel: OutboundCourierViewModel by activityViewModels()
    private val binding by viewBinding(FragmentOutboundCourierManageBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_outbound_courier_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewState()
    }

    private fun setupView() {
        activity?.findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.VISIBLE
        setupAdapter()
    }

    private fun observeViewState() {
        val viewState = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED and restarts on each resume, so the
            // current state is delivered again to a rebuilt adapter.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewState.collectLatest { state ->
                    state.couriers?.let { adapter?.updateList(it) }

                    // A message is shown only when getNotHandledEventOrNull returns an error; null
                    // shows nothing.
                    state.error.getNotHandledEventOrNull()?.let {
                        when (it) {
                            CourierError.DELETE_DEFAULT -> showMessage(R.string.outbound_courier_create_error_default, binding.root)
                            CourierError.NETWORK -> showMessage(R.string.generic_network, binding.root)
                            CourierError.OTHER -> showMessage(R.string.generic_error, binding.root)
                        }
                    }
                }
            }
        }
    }

    private fun setupAdapter() {
        adapter = CourierAdapter { courier ->
            if (viewModel.viewStateFlow.value.canEditCouriers) {
                displayDeleteDialog(courier.name, courier.id)
            } else {
                showErrorMessage(resources.getString(R.string.outbound_courier_manage_delete_error), binding.root)
            }
        }
        binding.recyclerViewCouriers.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewCouriers.adapter = adapter
    }

    /**
     * Only the positive button dispatches DeleteCourier; the result returns through the view
     * state, not this dialog.
     */
    private fun displayDeleteDialog(courierName: String, courierId: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.outbound_courier_manage_delete_dialog_title))
            .setMessage(resources.getString(R.string.outbound_courier_manage_delete_dialog_message, courierName))
            .setNegativeButton(resources.getString(R.string.outbound_courier_manage_delete_dialog_decline)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(resources.getString(R.string.outbound_courier_manage_delete_dialog_accept)) { dialog, _ ->
                viewModel.dispatch(OutboundCourierIntent.DeleteCourier(courierId))
                dialog.dismiss()
            }
            .show()
    }
    override fun onStart() {
        super.onStart()
        // The view check is needed because setupAdapter uses binding; after a stop with the view
        // kept, this rebuilds the adapter and reattaches it.
        if (adapter == null && view != null) setupAdapter()
    }

    override fun onStop() {
        adapter = null
        super.onStop()
    }
}
