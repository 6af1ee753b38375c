/*
 * Hosts the outbound-collect navigation graph and turns view-model state into screen actions.
 * onCreate inflates the layout, builds the app-bar setup from the graph, then starts
 * observeViewState, which collects viewStateFlow only while the activity is started. Each state's
 * error notification is handled first, then its navigation event is applied to the NavController,
 * except the Sign-to-SelectCourier action, which closes the activity instead.
 */
package galvito.android.modules.outbounds.ui.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.galvito.core.mvi.SingleEvent
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityOutboundCollectBinding
import galvito.android.modules.outbounds.viewmodel.collect.OutboundCollectViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(BaseSlipActivity::class)
class OutboundCollectActivity : Hilt_OutboundCollectActivity() {
    private val viewModel by viewModels<OutboundCollectViewModel>()

    /**
     * Resolved from the NavHostFragment on every read, so it can only be used after setContentView
     * has attached that fragment.
     */
    private val navigator: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_outbound_collect) as NavHostFragment)
            .findNavController()

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityOutboundCollectBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutboundCollectBinding.inflate(layoutInflater)
        setRoot(binding.root)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val navController = findNavController(R.id.nav_host_fragment_content_outbound_collect)
        // The fallback listener returns false, so navigateUp reports "not handled" when it cannot
        // go up, letting onSupportNavigateUp fall through to the superclass.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()
        observeViewState()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = this.navigator
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    private fun observeViewState() {
        val viewState = viewModel.viewStateFlow
        lifecycleScope.launch {
            // Collection is cancelled on STOPPED and restarted on STARTED, so no navigation is
            // attempted while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewState.collectLatest { state ->
                    state.errorNotification.handleErrorNotification()
                    state.navigation.handleNavigation()
                }
            }
        }

    }

    private fun SingleEvent<NavDirections>.handleNavigation() {
        // Acts only when getNotHandledEventOrNull yields a direction; for example, an event with
        // action_Sign_to_SelectCourier finishes the activity, while any other action is navigated
        // to.
        this.getNotHandledEventOrNull()?.let { nav ->
            if(nav.actionId == R.id.action_Sign_to_SelectCourier) finish()
            else {
                val navController = findNavController(R.id.nav_host_fragment_content_outbound_collect)
                // navigate throws IllegalArgumentException when the action cannot be taken from
                // the current destination, so the error is logged rather than crashing the
                // activity.
                try {
                    navController.navigate(nav)
                }
                catch (e: IllegalArgumentException) {
                    Timber.e(e, "Navigation error")
                }
            }
        }
    }

    companion object {

        /**
         * Starts the activity with no extras.
         */
        fun startMe(context: Context) {
            context.startActivity(Intent(context, OutboundCollectActivity::class.java))
        }
    }
}
