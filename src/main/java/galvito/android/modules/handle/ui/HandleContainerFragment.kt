/*
 * Runs a retrieve or dropoff flow inside a child navigation host and connects that host to a view
 * model that is shared across the flow's screens. When the view is created, it inflates the child
 * graph and picks its start destination from the navigation arguments. It then sends a setup
 * intent and turns the view model's side effects into navigation or error messages. The graph must
 * be assigned before the view model is first read, because the view model's store comes from that
 * graph's back-stack entry. Back presses are intercepted for as long as the view exists.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandleContainerBinding
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.mvi.handle.HandleSideEffect
import galvito.android.modules.handle.mvi.handle.MoveMode
import galvito.android.modules.handle.viewmodel.HandleViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.utils.NavigationUtils
import timber.log.Timber

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class HandleContainerFragment : Hilt_HandleContainerFragment() {

    companion object {
        /**
         * Values compared against the mode argument: a null mode counts as retrieve, and any other
         * string takes the dropoff path.
         */
        const val MODE_RETRIEVE = "retrieve"
        const val MODE_DROPOFF = "dropoff"
    }

    /**
     * Cached controller of the child host, read only when the graph's back-stack entry is first
     * looked up.
     */
    private val hostController by lazy { this.getNavigator() }

    /**
     * Resolves only after the handle graph has been set on the child controller, so its first use
     * must follow graph assignment.
     */
    private val backStackEntry: NavBackStackEntry by lazy {
        hostController.getBackStackEntry(R.id.nav_graph_handle)
    }

    // View model scoped to the handle nav graph of the child nav host
    private val viewModel: HandleViewModel by createViewModelLazy(
        HandleViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    private val binding by viewBinding(FragmentHandleContainerBinding::bind)

    private val args: HandleContainerFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentHandleContainerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root

        setupNavGraph()
        addOnBackListener()
        observeState()
    }

    private fun setupNavGraph() {
        navController = this.getNavigator()

        // For example, mode "dropoff" or any other non-retrieve value starts at Scan and passes
        // the dropoff location id, while retrieve starts at SiteSelection and passes null.
        val mode = args.mode ?: MODE_RETRIEVE
        val dropoffLocationId = args.dropoffLocationId
        val excludeDropoffLocations = args.excludeDropoffLocations

        val graph = navController?.navInflater?.inflate(R.navigation.nav_graph_handle)
        // The start destination is set on the graph before assignment, because assigning the graph
        // opens its start destination.
        if (mode == MODE_RETRIEVE) {
            graph?.setStartDestination(R.id.SiteSelection)
            navController?.graph = graph!!
            // This first touches the view model, after the graph exists, which lets the back-stack
            // entry lookup succeed.
            viewModel.dispatch(HandleIntent.Setup(MoveMode.RETRIEVE, null, excludeDropoffLocations))
        } else {
            graph?.setStartDestination(R.id.Scan)
            navController?.graph = graph!!
            viewModel.dispatch(HandleIntent.Setup(MoveMode.DROPOFF, dropoffLocationId, excludeDropoffLocations))
        }
    }

    private fun observeState() {
        // State updates are ignored here, and only side effects are acted on.
        viewModel.observe(
            viewLifecycleOwner,
            { },
            { effect ->
                when (effect) {
                    is HandleSideEffect.Navigate -> handleNavigation(effect.navigation)
                    is HandleSideEffect.Error -> showErrorMessage(effect.messageId, binding.root)
                    HandleSideEffect.Success -> {}
                }
            })
    }

    private fun handleNavigation(effect: NavigationEffect) {
        try {
            when (effect) {
                is NavigationEffect.Action -> {
                    getNavigator().navigate(effect.actionId, effect.bundle)
                }

                is NavigationEffect.Direction -> {
                    // The exit direction is matched by its action id and leaves through the
                    // activity's main host, since the child graph cannot reach the main screen.
                    if (effect.direction.actionId == NavigationUtils.DirectionExit.actionId) {
                        activity?.findNavController(R.id.frame_main)?.navigate(
                            HandleContainerFragmentDirections.actionMoveContainerToMain()
                        )
                    } else {
                        // Other directions stay inside the child host.
                        getNavigator().navigate(effect.direction)
                    }
                }

                NavigationEffect.Up -> {
                    getNavigator().navigateUp()
                }
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    private fun displayExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.handoff_scan_dialog_heading))
            .setMessage(resources.getString(R.string.handoff_scan_dialog_body))
            .setNegativeButton(resources.getString(R.string.handoff_scan_dialog_accept)) { dialog, _ ->
                dialog.dismiss()
                activity?.findNavController(R.id.frame_main)
                    ?.navigate(HandleContainerFragmentDirections.actionMoveContainerToMain())
            }.setPositiveButton(resources.getString(R.string.dialog_cancel)) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun addOnBackListener() {
        // Always enabled, so every back press is consumed here; destinations other than
        // SiteSelection and Scan do nothing on back.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (getNavigator().currentDestination?.id) {
                    R.id.SiteSelection -> {
                        activity?.findNavController(R.id.frame_main)
                            ?.navigate(HandleContainerFragmentDirections.actionMoveContainerToMain())
                    }

                    R.id.Scan -> {
                        displayExitDialog()
                    }

                    else -> {}
                }
            }
        }
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun getNavigator(): NavController {
        // The cast throws if the child container does not hold a NavHostFragment.
        val fragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment_move)
                as NavHostFragment
        return fragment.findNavController()
    }
}
