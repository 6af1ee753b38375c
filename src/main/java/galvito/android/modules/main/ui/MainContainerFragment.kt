/*
 * Hosts the main screen: a nav host in frame_main, a bottom navigation bar, and two floating
 * action buttons whose label, icon, visibility and click action are reset on each destination
 * change. onViewCreated first wires view-model observation and broker subscriptions, then the nav
 * controller and its destination listener, then the network monitor and a camera permission check,
 * and finally dispatches the view model's initial intent. The view model, scoped to the main
 * graph's back stack entry, supplies bottom navigation items through its state and navigation or
 * error requests through side effects. Two snackbars are shared fields: one for lost connectivity,
 * driven by the connection monitor, and one for syncing, driven by global broker events. The
 * monitor and the no-network snackbar are released in onStop and rebuilt in onResume.
 */
package galvito.android.modules.main.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import cafe.adriel.broker.GlobalBroker
import com.galvito.api.utils.ConnectionStateMonitor
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.danger
import com.galvito.mvi.extension.observe
import com.galvito.orchestration.events.AUDIT_PARCEL_UPDATED
import com.galvito.orchestration.events.HIDE_SNACKBAR
import com.galvito.orchestration.events.SYNCING
import com.galvito.orchestration.events.SYNCING_COMPLETE
import com.google.android.material.snackbar.Snackbar
import com.microsoft.appcenter.utils.HandlerUtils
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentMainBinding
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handle.ui.HandleTabFragmentDirections
import galvito.android.modules.handoff.mvi.HandoffMode
import galvito.android.modules.main.mvi.main.MainIntent
import galvito.android.modules.main.mvi.main.MainSideEffect
import galvito.android.modules.main.mvi.main.MainViewState
import galvito.android.modules.main.viewmodel.MainViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.outbounds.ui.collect.OutboundCollectActivity
import galvito.android.modules.outbounds.ui.log.OutboundLogActivity
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * The annotation's argument names the base class of the generated Hilt_MainContainerFragment,
 * which this class extends.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class MainContainerFragment : Hilt_MainContainerFragment() {
    /**
     * Resolved on first use, so the child NavHostFragment must already be in frame_main, which is
     * only true after the layout is inflated; the unchecked cast fails otherwise.
     */
    private val controller by lazy { (childFragmentManager.findFragmentById(R.id.frame_main) as NavHostFragment).findNavController() }
    /**
     * Reached on the first read of viewModel, which happens in registerSubscribers during
     * onViewCreated; getBackStackEntry throws IllegalArgumentException if nav_graph_main is not on
     * the back stack at that moment.
     */
    private val backStackEntry by lazy { controller.getBackStackEntry(R.id.nav_graph_main) }

    // Scoped to the main nav graph, created through the Hilt factory
    private val viewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )
    /**
     * The binding uses FragmentMainBinding::bind, so onCreateView below inflates the layout itself
     * and returns only its root.
     */
    private val binding by viewBinding(FragmentMainBinding::bind)

    /**
     * Null means no monitor is active; registerNetworkListener creates one only when null, and
     * onStop resets it to null.
     */
    private var connectionStateMonitor: ConnectionStateMonitor? = null
    /**
     * Kept so that it can be dismissed when connectivity returns and so that onNetworkUnavailable
     * can skip creating a second one while it is still shown.
     */
    private var noNetworkSnackbar: Snackbar? = null
    /**
     * Non-null only between a SYNCING event and the next SYNCING_COMPLETE or HIDE_SNACKBAR, so
     * repeated SYNCING events never stack more than one loading snackbar.
     */
    private var syncSnackbar: Snackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        return FragmentMainBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribers come first so the view model and broker handlers are in place before the
        // initial intent is dispatched on the last line.
        registerSubscribers()
        initNavController()
        registerNetworkListener()
        // The argument-less overload only asks for the camera permission when it is denied;
        // nothing runs after it is granted.
        checkCameraPermissions()
        viewModel.dispatchInitialIntent()
    }

    override fun onResume() {
        super.onResume()
        // Reload runs on every resume, not just the first, so returning from another activity
        // refreshes the view model.
        viewModel.dispatch(MainIntent.Reload)

        root = binding.root
        setBottomNavigationController()
        // Recreates the monitor that onStop disabled and cleared, then immediately checks the
        // current connection.
        registerNetworkListener()
    }

    private fun initNavController(){
        navController = (childFragmentManager.findFragmentById(R.id.frame_main)
                as NavHostFragment).findNavController()
        binding.navigationMain.setupWithNavController(navController!!)

        // The destination listener is added here, once per view creation.
        observeNavigation()
    }

    private fun observeNavigation() {
        // NavController also calls a newly added listener right away with the current destination,
        // so the FABs are configured for the start tab without waiting for a navigation.
        navController?.addOnDestinationChangedListener { _, destination, arguments ->
            updateNavigationVisibility(arguments)

            // Each tab branch reconfigures both FABs and rechecks the network; Manage and settings
            // also reload the view model.
            when (destination.id) {
                R.id.Arrival -> {
                    setupArrivalFabButtons()
                    registerNetworkListener()
                }
                R.id.Collection -> {
                    setupCollectionFabButtons()
                    registerNetworkListener()
                }
                R.id.Manage -> {
                    setupManageFabButtons()
                    registerNetworkListener()
                    viewModel.dispatch(MainIntent.Reload)
                }
                R.id.Move -> {
                    setupMoveFabButtons()
                    registerNetworkListener()
                }
                R.id.Outbound -> {
                    setupOutboundFabButtons()
                    registerNetworkListener()
                }
                R.id.nav_graph_settings -> {
                    binding.fabMain.visibility = View.GONE
                    binding.fabMainTwo.visibility = View.GONE
                    registerNetworkListener()
                    viewModel.dispatch(MainIntent.Reload)
                }
                else -> {
                    // Outside the listed tabs the offline warning is dismissed, but the monitor
                    // stays enabled, so a later onNegative callback can still show it.
                    noNetworkSnackbar?.dismiss()
                    binding.fabMain.visibility = View.GONE
                    binding.fabMainTwo.visibility = View.GONE
                }
            }
        }
    }

    private fun updateNavigationVisibility(arguments: Bundle?) {
        // A missing key or a null bundle both give false, so a destination without the argument
        // hides the bar.
        val shouldShowBottomNav = arguments?.getBoolean(ARG_SHOW_BOTTOM_NAV, false) ?: false

        binding.navigationMain.isVisible = shouldShowBottomNav

        // The nav host's bottom margin matches the bar's height while the bar is shown and drops
        // to 0 when hidden, so content is neither covered nor left with an empty gap.
        binding.frameMain.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (shouldShowBottomNav) {
                resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)
            } else {
                0
            }
        }
    }

    private fun setupArrivalFabButtons() {
        // Each button's visibility comes from a view-model flag, and the batch button at
        // fabMainTwo needs both multimailroom and batch notify scan enabled.
        binding.fabMain.isVisible = viewModel.isNotifyScanEnabled()
        binding.fabMain.setText(R.string.main_arrival_fab)
        binding.fabMain.setIconResource(R.drawable.ic_parcel_filled)
        binding.fabMain.setOnClickListener {
            // If the camera permission is not granted the click only launches the permission
            // request, and the arrival action is not queued, so the user must tap again.
            checkCameraPermissions {
                viewModel.dispatch(MainIntent.OpenArrival())
            }
        }

        binding.fabMainTwo.isVisible = viewModel.isMultimailroomEnabled() &&
                viewModel.isBatchNotifyScanEnabled()
        binding.fabMainTwo.setText(R.string.main_arrival_batch_fab)
        binding.fabMainTwo.setIconResource(R.drawable.ic_parcel_batch)
        binding.fabMainTwo.setOnClickListener {
            checkCameraPermissions {
                viewModel.dispatch(MainIntent.OpenArrival(mode = HandoffMode.BATCH_SCAN))
            }
        }
    }

    private fun setupCollectionFabButtons() {
        binding.fabMain.isVisible = viewModel.isRecipientCollectionScanEnabled()
        binding.fabMain.setText(R.string.main_collect_fab_recipient)
        binding.fabMain.setIconResource(R.drawable.ic_collect)
        binding.fabMain.setOnClickListener {
            checkCameraPermissions {
                // NavController.navigate throws IllegalArgumentException when the action cannot be
                // resolved from the current destination; it is logged instead of crashing.
                try {
                    // The "recipient" and "batch" mode strings are the only difference between the
                    // two collection buttons.
                    activity?.findNavController(R.id.frame_main)?.navigate(
                        CollectionTabFragmentDirections.actionCollectionToCollectionScan(
                            mode = "recipient"
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
        }

        binding.fabMainTwo.isVisible = viewModel.isBatchCollectionScanEnabled()
        binding.fabMainTwo.setText(R.string.main_collect_fab_batch)
        binding.fabMainTwo.setIconResource(R.drawable.ic_parcel_batch)
        binding.fabMainTwo.setOnClickListener {
            checkCameraPermissions {
                try {
                    activity?.findNavController(R.id.frame_main)?.navigate(
                        CollectionTabFragmentDirections.actionCollectionToCollectionScan(
                            mode = "batch"
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
        }
    }

    private fun setupMoveFabButtons() {
        // Move shows both buttons without icons; the only difference between them is the "dropoff"
        // or "retrieve" argument passed to the same action.
        binding.fabMain.isVisible = true
        binding.fabMain.setText(R.string.main_move_fab_dropoff)
        binding.fabMain.icon = null
        binding.fabMain.setOnClickListener {
            checkCameraPermissions {
                try {
                    activity?.findNavController(R.id.frame_main)?.navigate(
                        HandleTabFragmentDirections.actionTabToContainer(
                            null,
                            "dropoff",
                            false
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
        }

        binding.fabMainTwo.isVisible = true
        binding.fabMainTwo.icon = null
        binding.fabMainTwo.setText(R.string.main_move_fab_retrieve)
        binding.fabMainTwo.setOnClickListener {
            checkCameraPermissions {
                try {
                    activity?.findNavController(R.id.frame_main)?.navigate(
                        HandleTabFragmentDirections.actionTabToContainer(
                            null,
                            "retrieve",
                            false
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
        }

    }

    private fun setupOutboundFabButtons() {
        // Log and handoff buttons have their icons cleared because earlier tabs may have set one
        // on the same views.
        binding.fabMainTwo.isVisible = true
        binding.fabMainTwo.setText(R.string.outbound_tab_btn_log)
        binding.fabMainTwo.icon = null
        binding.fabMainTwo.setOnClickListener {
            checkCameraPermissions {
                // Only dispatches to the view model; registerSubscribers starts
                // OutboundLogActivity when the OpenOutbound side effect arrives.
                viewModel.dispatch(MainIntent.OpenOutbound)
            }
        }

        binding.fabMain.isVisible = true
        binding.fabMain.icon = null
        binding.fabMain.setText(R.string.outbound_tab_btn_handoff)
        binding.fabMain.setOnClickListener {
            // Starts the collect activity directly, with no camera permission check, unlike the
            // other scan buttons.
            OutboundCollectActivity.startMe(requireContext())
        }
    }

    private fun setupManageFabButtons() {
        binding.fabMain.isVisible = true
        binding.fabMain.setText(R.string.main_move_fab_audit)
        binding.fabMain.setIconResource(R.drawable.ic_parcel_filled)
        binding.fabMain.setOnClickListener {
            checkCameraPermissions {
                try {
                    activity?.findNavController(R.id.frame_main)?.navigate(
                        ManageTabFragmentDirections.actionManageToAudit()
                    )
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
        }

        // Manage has a single action, so the second button is hidden explicitly rather than
        // keeping the previous tab's setup.
        binding.fabMainTwo.isVisible = false
    }

    private fun registerNetworkListener() {
        // Creation is guarded so that the many calls from onResume and the destination listener
        // share one enabled monitor.
        if (connectionStateMonitor == null) {
            connectionStateMonitor = ConnectionStateMonitor(
                requireContext(),
                object : ConnectionStateMonitor.OnNetworkAvailableCallbacks {
                    override fun onPositive() {
                        noNetworkSnackbar?.dismiss()
                    }

                    override fun onNegative() {
                        onNetworkUnavailable()
                    }
                }
            ).apply {
                enable()
            }
        }

        // The current state is checked on every call, so the snackbar matches the connection
        // whether the monitor was just created or already existed.
        if (connectionStateMonitor?.hasNetworkConnection() == false) {
            onNetworkUnavailable()
        } else {
            noNetworkSnackbar?.dismiss()
        }
    }

    private fun onNetworkUnavailable() {
        // Reached from the monitor's onNegative callback as well as from registerNetworkListener,
        // so showing is posted through runOnUiThread.
        HandlerUtils.runOnUiThread {
            // The check is true both for no snackbar yet and for one that was dismissed, so a
            // fresh one is created in those cases and skipped while one is visible.
            if (noNetworkSnackbar?.isShown != true) {
                noNetworkSnackbar = SnackbarUtils.indefinite(
                    binding.frameMain,
                    resources.getString(R.string.snackbar_no_network)
                ).danger()
                noNetworkSnackbar?.show()
            }
        }
    }

    private fun registerSubscribers() {
        // State updates drive only the bottom menu; side effects carry errors, navigation requests
        // and the outbound log request.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = { state -> updateBottomNavigation(state) },
            sideEffect = { effect ->
                when (effect) {
                    is MainSideEffect.ErrorNotification -> {
                        showErrorMessage(effect.message, binding.root)
                    }

                    is MainSideEffect.Navigate -> {
                        // Three navigation forms are handled: an action id with a bundle, a
                        // generated Directions object, or up; only the first two are wrapped
                        // because navigate throws for unresolvable targets.
                        when (val directionTo = effect.navigation) {
                            is NavigationEffect.Action -> {
                                try {
                                    activity?.findNavController(R.id.frame_main)
                                        ?.navigate(
                                            directionTo.actionId,
                                            directionTo.bundle
                                        )
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e, "Navigation error")
                                }
                            }

                            is NavigationEffect.Direction -> {
                                try {
                                    activity?.findNavController(R.id.frame_main)
                                        ?.navigate(directionTo.direction)
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e, "Navigation error")
                                }
                            }

                            NavigationEffect.Up -> {
                                activity?.findNavController(R.id.frame_main)?.navigateUp()
                            }
                        }
                    }

                    MainSideEffect.OpenOutbound -> {
                        OutboundLogActivity.startMe(requireContext())
                    }
                }
            }
        )

        // These handlers run on the main dispatcher within the view's lifecycleScope, not the
        // fragment's.
        GlobalBroker.subscribe<SYNCING>(
            this,
            viewLifecycleOwner.lifecycleScope,
            Dispatchers.Main
        ) {
            // Without the null check, each SYNCING event during one sync would create and show
            // another loading snackbar.
            if (syncSnackbar == null) {
                syncSnackbar = SnackbarUtils.indefiniteLoading(
                    binding.root,
                    resources.getString(R.string.notification_syncing)
                )
                syncSnackbar?.show()
            }
        }

        GlobalBroker.subscribe<SYNCING_COMPLETE>(
            this,
            viewLifecycleOwner.lifecycleScope,
            Dispatchers.Main
        ) {
            syncSnackbar?.dismiss()
            // Clearing the reference lets the next SYNCING event create a new snackbar.
            syncSnackbar = null
        }

        GlobalBroker.subscribe<HIDE_SNACKBAR>(
            this,
            viewLifecycleOwner.lifecycleScope,
            Dispatchers.Main
        ) {
            syncSnackbar?.dismiss()
            syncSnackbar = null
            // The no-network reference is kept, but once dismissed it is no longer shown, so the
            // next offline report still creates a new one.
            noNetworkSnackbar?.dismiss()
        }

        GlobalBroker.subscribe<AUDIT_PARCEL_UPDATED>(
            this,
            viewLifecycleOwner.lifecycleScope,
            Dispatchers.Main
        ) {
            showMessage(
                requireContext().resources.getString(R.string.audit_parcel_details_updated),
                binding.root
            )
        }
    }

    private fun updateBottomNavigation(state: MainViewState) {
        // Null items leave the current menu untouched.
        state.bottomNavigationItems?.let { items ->
            // Rebuild the menu only when its items differ from the state
            if (items.size != binding.navigationMain.menu.size() ||
                binding.navigationMain.menu.children.withIndex().any { (index, item) ->
                    items.getOrNull(index)?.destinationId != item.itemId
                }
            ) {
                // Example: state items with ids A, B, C against menu ids A, X, C differ at index
                // 1, so the menu is cleared and rebuilt with A, B, C in orders 0, 1 and 2.
                binding.navigationMain.menu.clear()
                items.forEachIndexed { index, destination ->
                    binding.navigationMain.menu.add(
                        Menu.NONE,
                        destination.destinationId,
                        index,
                        destination.title
                    ).setIcon(destination.icon)
                }
                // The menu items were replaced, so the bar is wired to the nav controller again to
                // restore selection handling.
                setBottomNavigationController()
            }
        }
    }

    private fun setBottomNavigationController() {
        // Resolves the controller again instead of reusing the lazy one and stores it in the
        // shared navController field.
        val controller = (childFragmentManager.findFragmentById(R.id.frame_main)
                as NavHostFragment).findNavController()
        binding.navigationMain.setupWithNavController(controller)
        navController = controller
    }

    private fun checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            (activity as? CoreActivity)?.requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

    private fun checkCameraPermissions(cameraAction: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The action runs synchronously only when the permission is already granted; otherwise
            // it is dropped after the request is launched.
            cameraAction()
        } else {
            (activity as? CoreActivity)?.requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onStop() {
        // The monitor is disabled and dropped here. It is built again in onResume.
        connectionStateMonitor?.disable()
        connectionStateMonitor = null
        // The snackbar is dismissed before the reference is cleared.
        noNetworkSnackbar?.dismiss()
        noNetworkSnackbar = null
        super.onStop()
    }

    companion object {
        /**
         * Boolean argument key read from each destination's arguments by
         * updateNavigationVisibility to decide whether the bottom bar is shown.
         */
        private const val ARG_SHOW_BOTTOM_NAV = "displayBottomNav"
    }
}
