/*
 * Hosts the app's navigation container and hands startup work to CoreViewModel, which gets the
 * initial intent once per fresh launch and whose state controls both the splash screen and
 * navigation. Navigation directions arrive as single-use events from the observed state. The first
 * of these installs a destination listener that reports NavigationReady back to the view model.
 * Dynamic links are read for a "data" query parameter and dispatched as deeplink authentication,
 * and a broker subscription sends the user to onboarding once logout completes.
 */
package galvito.android.modules.core.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import cafe.adriel.broker.GlobalBroker
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.base.viewBinding
import com.galvito.data.firebase.FirebaseProvider
import com.galvito.mvi.extension.observe
import com.galvito.orchestration.events.LOGOUT_COMPLETE
import com.galvito.reporting.crash.reportError
import galvito.android.modules.update.appUpdate.AppUpdateService
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityCoreBinding
import galvito.android.modules.core.mvi.CoreIntent
import galvito.android.modules.core.viewmodel.CoreViewModel
import galvito.android.modules.main.ui.MainContainerFragmentDirections
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(com.galvito.core.ui.base.BaseActivity::class)
class CoreActivity : Hilt_CoreActivity() {

    @Inject
    lateinit var appUpdateService: AppUpdateService

    @Inject
    lateinit var firebaseProvider: FirebaseProvider

    private val viewModel: CoreViewModel by viewModels()
    private val binding by viewBinding(ActivityCoreBinding::bind)
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the activity result API requires; a granted permission needs no handling here.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->

        if (!isGranted) {
            reportError(Error("Camera permission denied"))
            showErrorMessage(R.string.permissions_camera, binding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the splash screen to be installed on this activity.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Init clarity
        viewModel.initClarity(applicationContext)

        // Skipped when restoring from saved state, so recreating the activity does not dispatch
        // the initial intent again.
        if (savedInstanceState == null) {
            viewModel.dispatchInitialIntent()
        }

        setContentView(R.layout.activity_core)
        observeState()

        // The splash screen stays up while state.ready is false and is dismissed once it turns
        // true.
        splashScreen.setKeepOnScreenCondition {
            !viewModel.state.ready
        }

        handleDeeplink()

        GlobalBroker.subscribe(this,
            LOGOUT_COMPLETE::class,
            lifecycleScope,
            Dispatchers.Main,
            false) {
            // LOGOUT_COMPLETE can come more than once (each forced logout sends one); a later one
            // finds sign-in already shown.
            try {
                // navigate throws IllegalArgumentException when the action is not valid from the
                // current destination, which a repeated LOGOUT_COMPLETE can trigger; it is logged
                // rather than crashing.
                findNavController(R.id.container_core).navigate(
                    MainContainerFragmentDirections.actionMainToOnboarding()
                )
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Navigation error")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, passing the activity itself.
        viewModel.checkForReview(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links delivered to an already running activity go straight to the NavController instead
        // of through handleDeeplink.
        findNavController(R.id.container_core).handleDeepLink(intent)
    }

    private fun observeState() {
        // Only the navigation part of the state is acted on; the second callback is left empty.
        viewModel.observe(this, { state -> handleNavigation(state.navigation) }, { })
    }

    private fun initNavigationListener() {
        val navController = findNavController(R.id.container_core)

        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
            viewModel.dispatch(CoreIntent.NavigationReady)
        }

        navController.addOnDestinationChangedListener(listener)
        destinationListener = listener
    }

    private fun handleNavigation(event: SingleEvent<NavDirections>) {
        event.getNotHandledEventOrNull()?.let { navAction ->
            if (destinationListener == null) {
                initNavigationListener()
            }

            val navController = findNavController(R.id.container_core)
            try {
                navController.navigate(navAction)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Navigation error")
            }
        }
    }

    private fun handleDeeplink() {
        try {
            Firebase.dynamicLinks(firebaseProvider.defaultFirebaseApp)
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->

                    // Read the data passed in to your link from the returned object
                    val link: Uri? = pendingDynamicLinkData?.link

                    // data stays null when there is no pending link or no "data" parameter, and
                    // only a non-null value is dispatched. The log records whether data arrived,
                    // never its value.
                    var data: String? = null
                    if (link != null) {
                        data = link.getQueryParameter("data")
                        if (data != null) {
                            viewModel.dispatch(CoreIntent.DeeplinkAuthentication(data = data))
                        }
                    }

                    Timber.v("deeplink data received: ${data != null}")
                }
                .addOnFailureListener { e ->
                    Timber.e(e)
                }
        } catch (e: Exception) {
            // Catches failures thrown while building the request; asynchronous failures reach the
            // failure listener above.
            reportError(e)
        }
    }
}
