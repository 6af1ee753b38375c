/*
 * Hosts the main screen: a nested navigation host with a bottom navigation bar and an extended
 * floating action button whose label, icon and click action follow the current destination.
 * onViewCreated subscribes to sync events and wires the nav controller. onStart builds and enables
 * a network monitor, and onStop disables and discards it, so one monitor lives per started period.
 * onResume swaps the bottom menu when the view model's outbound flag disagrees with the menu
 * currently inflated. Two snackbar fields remember the visible no-network and syncing banners so
 * later events can dismiss them.
 */
package galvito.android.modules.main.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import cafe.adriel.broker.GlobalBroker
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.microsoft.appcenter.utils.HandlerUtils
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentMainBinding
import galvito.android.events.SYNCING
import galvito.android.events.SYNCING_FINISHED
import galvito.android.modules.base.hiltNavGraphViewModels
import galvito.android.modules.base.viewBinding
import galvito.android.modules.collection.tenantCollection.ui.CollectActivity
import galvito.android.modules.handoff.ui.HandoffActivity
import galvito.android.modules.main.viewmodels.MainViewModel
import galvito.android.utils.logging.reportError
import galvito.android.utils.network.ConnectionStateMonitor
import galvito.android.utils.ui.SnackbarUtils
import galvito.android.utils.ui.danger
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class MainFragment : Hilt_MainFragment() {

    private val viewModel: MainViewModel by hiltNavGraphViewModels(R.id.nav_graph_main, R.id.frame_main)
    internal val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)
    private lateinit var navController: NavController

    /**
     * Set only by onNetworkUnavailable; cleared in onStop, so a banner never outlives the started
     * state.
     */
    private var noNetworkSnackbar: Snackbar? = null
    private var connectionStateMonitor: ConnectionStateMonitor? = null

    /**
     * Non-null exactly while a syncing banner is shown; the null check on SYNCING keeps repeated
     * events from stacking several banners.
     */
    private var syncSnackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerSubscribers()
        initNavController()
    }

    override fun onStart() {
        super.onStart()
        registerNetworkListener()
    }

    private fun initNavController() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.frame_main) as NavHostFragment
        navController = navHostFragment.findNavController()
        val navigation = binding.navigationMain
        navigation.setupWithNavController(navController)
        // Runs on every destination change. A missing ShowAppBar argument or a null arguments
        // bundle hides the bar.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val showAppBar = arguments?.getBoolean(ARG_SHOW_APPBAR, false) ?: false
            navigation.isVisible = showAppBar
            // Keeps the content clear of the bar. With the bar shown, the bottom margin equals
            // bottom_navigation_height; with it hidden, the margin is 0.
            val frameLayoutParams: ViewGroup.MarginLayoutParams =
                binding.frameMain.layoutParams as ViewGroup.MarginLayoutParams
            frameLayoutParams.bottomMargin =
                if (showAppBar)
                    resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)
                else
                    0
            // The params are assigned back so the frame is laid out again with the new margin.
            binding.frameMain.layoutParams = frameLayoutParams
            // Destinations not listed fall into the empty branch and keep whatever FAB state the
            // previous destination left.
            when (destination.id) {
                R.id.Collection -> {
                    binding.fabMain.isVisible = true
                    binding.fabMain.setText(R.string.tab_notify_fab)
                    binding.fabMain.setIconResource(R.drawable.ic_collect)
                    // The listener is replaced on each visit, so a click only ever starts the
                    // activity for the current tab.
                    binding.fabMain.setOnClickListener {
                        checkCameraPermissions {
                            CollectActivity.startMe(requireContext())
                        }
                    }
                }
                R.id.Arrival -> {
                    binding.fabMain.isVisible = true
                    binding.fabMain.setText(R.string.tab_arrival_fab)
                    binding.fabMain.setIconResource(R.drawable.ic_parcel_filled)
                    binding.fabMain.setOnClickListener {
                        checkCameraPermissions {
                            HandoffActivity.startMe(requireContext())
                        }
                    }
                }
                R.id.Manage,
                R.id.Outbound,
                R.id.Settings,
                R.id.SwitchUser -> binding.fabMain.isVisible = false
                else -> {}
            }
        }
    }

    private fun registerNetworkListener() {
        // A monitor exists only between onStart and onStop, so each start builds a fresh one.
        if (connectionStateMonitor == null) {
            connectionStateMonitor =
                ConnectionStateMonitor(
                    requireContext(),
                    object : ConnectionStateMonitor.OnNetworkAvailableCallbacks {
                        override fun onPositive() {
                            onNetworkAvailable()
                        }

                        override fun onNegative() {
                            onNetworkUnavailable()
                        }
                    },
                )
        }
        connectionStateMonitor?.enable()
        // Reports the current state right away instead of waiting for a callback. Only an explicit
        // false counts as offline.
        if (connectionStateMonitor?.hasNetworkConnection() == false) {
            onNetworkUnavailable()
        } else {
            onNetworkAvailable()
        }
    }

    private fun onNetworkAvailable() {
        noNetworkSnackbar?.dismiss()
    }

    private fun onNetworkUnavailable() {
        // The snackbar is built and shown on the UI thread, so this method can be reached from a
        // monitor callback on any thread.
        HandlerUtils.runOnUiThread {
            val snackbar = SnackbarUtils
                .indefinite(binding.frameMain, resources.getString(R.string.snackbar_no_network))
                .danger()
            snackbar.show()
            noNetworkSnackbar = snackbar
        }
    }

    private fun registerSubscribers() {
        // Both subscriptions are tied to the view lifecycle scope and delivered on the main thread, since
        // they touch views.
        GlobalBroker.subscribe(this, SYNCING::class, viewLifecycleOwner.lifecycleScope, Dispatchers.Main) {
            // A SYNCING_FINISHED event resets the field to null, which lets the next SYNCING event
            // show a new banner.
            if (syncSnackbar == null) {
                val snackbar = SnackbarUtils.indefiniteLoading(
                    binding.root,
                    resources.getString(R.string.notification_syncing)
                )
                snackbar.show()
                syncSnackbar = snackbar
            }
        }
        GlobalBroker.subscribe(this, SYNCING_FINISHED::class, viewLifecycleOwner.lifecycleScope, Dispatchers.Main) {
            syncSnackbar?.dismiss()
            syncSnackbar = null
        }
    }

    private fun initNavigation() {
        // Rebuilds the menu only on a mismatch. Example: the flag is true and the menu has no
        // Outbound item, so the outbound menu is inflated. Example: the flag is false and Outbound
        // is present, so the standard menu replaces it. A menu without Arrival also gets the
        // standard menu. Otherwise the menu is left untouched, so resuming does not reset the
        // selection.
        if (viewModel.isOutboundEnabled && binding.navigationMain.menu.findItem(R.id.Outbound) == null) {
            binding.navigationMain.menu.clear()
            binding.navigationMain.inflateMenu(R.menu.menu_bottom_outbounds)
        } else if ((binding.navigationMain.menu.findItem(R.id.Arrival) == null) ||
            (!viewModel.isOutboundEnabled && binding.navigationMain.menu.findItem(R.id.Outbound) != null)
        ) {
            binding.navigationMain.menu.clear()
            binding.navigationMain.inflateMenu(R.menu.menu_bottom)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so a change to the outbound flag made elsewhere shows up when
        // the user returns.
        initNavigation()
        setContainer(binding.root)
    }

    /**
     * target runs only after the camera permission is granted. A denial is reported as an error,
     * and a message appears with the collect layout as its anchor. When a rationale is due, the
     * request simply continues, so no explanation is shown first.
     */
    internal fun checkCameraPermissions(target: () -> Unit) {
        Dexter.withContext(lifecycleActivity)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    target()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    reportError(Error("Camera permission denied ${response?.isPermanentlyDenied}"))
                    showErrorMessage(
                        R.string.tab_notify_camera_permission,
                        view?.findViewById<View>(R.id.constraintLayout_collect)!!
                    )
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

            })
            .check()
    }

    /**
     * Disables the monitor before dropping it, so no callback reaches this stopped fragment. Any
     * offline banner is dismissed, and the next onStart rechecks the connection.
     */
    override fun onStop() {
        connectionStateMonitor?.disable()
        connectionStateMonitor = null
        noNetworkSnackbar?.dismiss()
        noNetworkSnackbar = null
        super.onStop()
    }

    companion object {
        /**
         * Boolean key read from each destination's arguments to decide whether the bottom bar and
         * its margin apply.
         */
        private const val ARG_SHOW_APPBAR = "ShowAppBar"
    }
}
