/*
 * Hosts the outbound-log navigation graph in one activity whose toolbar is tied to the graph's nav
 * controller. On creation it inflates the layout, sets up the action bar, dispatches the view
 * model's initial intent, starts collecting view state and asks for camera permission if it is
 * currently denied. Each collected state is passed to the notification, error-notification and
 * navigation handlers. Navigation events either finish the activity for the exit action or go to
 * the nav controller. Up and back presses on the overview destination open an exit confirmation
 * dialog instead of leaving.
 */
package galvito.android.modules.outbounds.ui.log

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.galvito.core.mvi.SingleEvent
import com.galvito.reporting.crash.reportError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityOutboundLogBinding
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(AbstractNavigationActivity::class)
class OutboundLogActivity : Hilt_OutboundLogActivity() {

    private val viewModel: OutboundLogViewModel by viewModels()

    private lateinit var binding: ActivityOutboundLogBinding

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Registered as a property so registration happens before the activity is started, as the
     * Activity Result API requires. The callback reads binding, which onCreate assigns before
     * getCameraPermission can launch a request.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                // Report the denial and tell the user that the camera is unavailable.
                reportError(Error("Camera permission denied"))
                showErrorMessage(R.string.permissions_camera, binding.root)
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOutboundLogBinding.inflate(layoutInflater).also {
            // Also stores the inflated root in the inherited root property.
            root = it.root
        }

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_outbound_log)
        // Building from the graph makes only its start destination top-level. No drawer is
        // attached, and the fallback returns false when up cannot be handled.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The initial intent is sent before collection begins. Collection only runs from STARTED
        // on, so states are handled once the activity is visible.
        viewModel.dispatchInitialIntent()
        observeViewState()
        getCameraPermission()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_outbound_log)

        // On overview the dialog is shown and false is returned. Leaving is then decided only by
        // the dialog's buttons.
        when (navController.currentDestination?.id) {
            R.id.overview -> {
                displayExitDialog()
            }

            else -> {
                // Other destinations go up one level in the graph, falling back to the superclass
                // when the controller cannot.
                return navController.navigateUp(appBarConfiguration)
                        || super.onSupportNavigateUp()
            }
        }
        return false
    }

    private fun observeViewState() {
        val viewState = viewModel.viewStateFlow
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted when it starts again,
            // so no handler runs while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewState.collectLatest { state ->
                    handleNotification(state.notification)
                    handleErrorNotification(state.errorNotification)
                    handleNavigation(state.navigation)
                }
            }
        }
    }

    private fun handleNavigation(event: SingleEvent<NavigationEffect>) {
        // A null result skips navigation entirely for this state.
        event.getNotHandledEventOrNull()?.let { flags ->
            when (flags) {
                is NavigationEffect.Action -> {
                    // The exit action is never given to the nav controller; it closes the whole
                    // activity instead.
                    if (flags.actionId == R.id.action_overview_to_exit) {
                        finish()
                        return
                    }
                    val navController =
                        findNavController(R.id.nav_host_fragment_content_outbound_log)
                    try {
                        // Navigation throws IllegalArgumentException when the action is unknown
                        // from the current destination. The error is logged and the screen stays
                        // where it is.
                        navController.navigate(flags.actionId)
                    } catch (exception: IllegalArgumentException) {
                        Timber.e(exception, "Navigation error")
                    }
                }

                is NavigationEffect.Direction -> {
                    // Same exit check as for plain actions, read from the direction's action id.
                    if (flags.direction.actionId == R.id.action_overview_to_exit) {
                        finish()
                        return
                    }
                    try {
                        val navController =
                            findNavController(R.id.nav_host_fragment_content_outbound_log)
                        navController.navigate(flags.direction)
                    } catch (exception: IllegalArgumentException) {
                        Timber.e(exception, "Navigation error")
                    }
                }

                NavigationEffect.Up -> {
                    try {
                        val navController =
                            findNavController(R.id.nav_host_fragment_content_outbound_log)
                        // Pops one level. Leaving the activity from the start destination is left
                        // to the back and up handlers.
                        navController.navigateUp()
                    } catch (exception: IllegalArgumentException) {
                        Timber.e(exception, "Navigation error")
                    }
                }
            }
        }
    }

    private fun getCameraPermission() {
        // A request is made only when the permission is denied; if it is already granted, nothing
        // happens.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun displayExitDialog() {
        // The negative button, labelled accept, finishes the activity. The positive button,
        // labelled decline, only dismisses the dialog and keeps the user on the overview.
        MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.outbound_log_overview_dialog_title))
            .setMessage(getString(R.string.outbound_log_overview_dialog_message))
            .setNegativeButton(getString(R.string.outbound_log_overview_dialog_accept)) { _, _ ->
                finish()
            }
            .setPositiveButton(getString(R.string.outbound_log_overview_dialog_decline)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment_content_outbound_log)

        // Mirrors onSupportNavigateUp, so the toolbar's up button and the system back button act
        // the same on overview.
        when (navController.currentDestination?.id) {
            R.id.overview -> {
                displayExitDialog()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    companion object {

        /**
         * Starts the activity with a bare intent, with no extras or flags.
         */
        fun startMe(context: Context) {
            context.startActivity(
                Intent(context, OutboundLogActivity::class.java)
            )
        }
    }
}
