/*
 * Hosts the handoff flow's nested navigation graph, turning view-model state into navigation and
 * messages and turning back presses into intents. When the view is created, it registers the back
 * handler, dispatches a Setup intent built from the navigation arguments, and then collects view
 * state while resumed. Navigation effects go to the child NavController, except the exit action,
 * which moves the activity's main controller to the arrival screen. Back presses pick an intent or
 * an exit dialog according to the child graph's current destination, so the view model decides the
 * next step.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.base.launchAndCollectIn
import com.galvito.core.ui.base.navGraphViewModels
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.getDpToPx
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandoffContainerBinding
import galvito.android.modules.handoff.mvi.HandoffIntent
import galvito.android.modules.handoff.mvi.HandoffMode
import galvito.android.modules.handoff.viewmodel.HandoffViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.utils.NavigationUtils
import timber.log.Timber

@AndroidEntryPoint(BaseMviFragment::class)
class HandoffContainerFragment : Hilt_HandoffContainerFragment<FragmentHandoffContainerBinding>() {
    /**
     * Scoped to the handoff graph inside the child nav host, so fragments in that graph share it
     * and it outlives any single destination.
     */
    private val viewModel: HandoffViewModel by navGraphViewModels(R.id.nav_graph_handoff, R.id.nav_host_fragment_content_handoff)

    private val binding by viewBinding(FragmentHandoffContainerBinding::bind)

    /**
     * Looked up again on every access. The cast throws if the child container holds no
     * NavHostFragment, so this is only usable once the view exists.
     */
    private val navigator: NavController
        get() = (childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_handoff) as NavHostFragment).findNavController()

    private val args by navArgs<HandoffContainerFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHandoffContainerBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root
        addOnBackListener()
        processArguments()
        observeState()
    }

    private fun observeState() {
        // Collection runs only while resumed, so effects wait, still unconsumed, until the
        // fragment is resumed again.
        viewModel.viewStateFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) { state ->
            handleNavigation(state.navigation)
            handleNotificationString(state.notification)

        }
    }

    private fun handleNavigation(event: SingleEvent<NavigationEffect?>) {
        // Each event is handed out once. A state re-emitted with the same event yields null here
        // and does nothing, so the same navigation never runs twice.
        event.getNotHandledEventOrNull()?.let {
            try {
                when(it) {
                    NavigationEffect.Up -> navigator.navigateUp()
                    is NavigationEffect.Action -> {
                        // The exit action is not sent to the child graph. The activity's
                        // frame_main controller navigates to arrival instead, leaving the whole
                        // handoff flow.
                        when (it.actionId) {
                            NavigationUtils.DirectionExit.actionId -> {
                                activity?.findNavController(R.id.frame_main)?.navigate(
                                    HandoffContainerFragmentDirections.actionHandoffToArrival()
                                )
                            }
                            else -> {
                                navigator.navigate(it.actionId, it.bundle)
                            }
                        }
                    }
                    is NavigationEffect.Direction -> {
                        when (it.direction.actionId) {
                            NavigationUtils.DirectionExit.actionId -> {
                                activity?.findNavController(R.id.frame_main)?.navigate(
                                    HandoffContainerFragmentDirections.actionHandoffToArrival()
                                )
                            }
                            else -> {
                                // Directions use the same exit check as actions, reading their
                                // action id.
                                navigator.navigate(it.direction)
                            }
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                // navigate throws IllegalArgumentException when the action is not valid from the
                // current destination. The error is logged and swallowed so the app does not
                // crash.
                Timber.e(e, "Navigation error")
            }
        }
    }

    private fun processArguments() {
        // A non-empty recipient wins and mode is ignored. With recipient "" and mode present, the
        // mode is resolved through HandoffMode.find. With both absent, handoffMode is null.
        if (args.recipient.isNullOrEmpty()) {
            viewModel.dispatch(HandoffIntent.Setup(handoffMode = args.mode?.let { HandoffMode.find(it) }))
        } else {
            viewModel.dispatch(HandoffIntent.Setup(args.recipient))
        }
    }

    private fun displayExitDialog() {
        // The negative button carries the accept label and leaves the flow the same way the exit
        // action does. The positive button only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.handoff_scan_dialog_heading))
            .setMessage(resources.getString(R.string.handoff_scan_dialog_body))
            .setNegativeButton(resources.getString(R.string.handoff_scan_dialog_accept)) { _, _ ->
                try {
                    activity?.findNavController(R.id.frame_main)?.navigate(
                        HandoffContainerFragmentDirections.actionHandoffToArrival()
                    )
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
            .setPositiveButton(resources.getString(R.string.dialog_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun addOnBackListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when(navigator.currentDestination?.id) {
                        R.id.Scan -> {
                            displayExitDialog()
                        }
                        R.id.Details -> {
                            viewModel.dispatch(HandoffIntent.CancelAdditionalDetails)
                        }
                        R.id.Overview -> {
                            viewModel.dispatch(HandoffIntent.CancelOverview)
                        }
                    }

                }
            }
        )
    }

    override fun showMessage(message: String, view: View) {
        val snackBar = SnackbarUtils.long(view, message).apply {
            // A negative translation lifts the long snackbar 100 dp, converted to pixels, above
            // its default position.
            this.view.translationY = -(100.getDpToPx()).toFloat()
        }
        snackBar.show()
    }

}
