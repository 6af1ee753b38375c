/*
 * Hosts the outbound courier screens inside a navigation host and ties the toolbar's up button to
 * it. onCreate sets up the action bar with the nav controller, asks the view model for its initial
 * intent, then collects view state while the activity is started. Each state can carry a
 * navigation event, which handleNavigation performs, and an edit flag that, with the current
 * destination, decides the floating button's visibility. The floating button sends the create
 * action through the same handler.
 */
package galvito.android.modules.outbounds.ui.couriers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.galvito.core.mvi.SingleEvent
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityOutboundCourierBinding
import galvito.android.modules.outbounds.viewmodel.courier.OutboundCourierViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@AndroidEntryPoint(com.galvito.core.ui.base.BaseActivity::class)
class OutboundCourierActivity : Hilt_OutboundCourierActivity() {

    companion object {
        /**
         * Uses a plain intent with no extras, so the screen takes no arguments from its caller.
         */
        fun startMe(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    OutboundCourierActivity::class.java
                )
            )
        }
    }

    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var binding: ActivityOutboundCourierBinding

    private val viewModel: OutboundCourierViewModel by viewModels()

    /**
     * Starts as true, and setupView shows the button, so the button stays visible until the first
     * state arrives.
     */
    private var canEditCouriers = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOutboundCourierBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_outbound_courier)
        // The fallback returning false lets onSupportNavigateUp fall through to the superclass
        // when the nav controller has nothing to pop.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.dispatchInitialIntent()
        setupView()
        observeViewState()
    }

    private fun setupView() {
        binding.fab.visibility = View.VISIBLE
        binding.fab.setOnClickListener {
            handleNavigation(
                SingleEvent(OutboundCourierManageFragmentDirections.actionManageToCreate())
            )
        }
    }

    private fun updateFabVisibility() {
        val navController = findNavController(R.id.nav_host_fragment_content_outbound_courier)
        val createActionId = OutboundCourierManageFragmentDirections.actionManageToCreate().actionId
        // The lookup is non-null only where the current destination can resolve the create action
        // id, so the button hides on screens where pressing it would fail.
        val canOpenCreate = navController.currentDestination?.getAction(createActionId) != null
        binding.fab.visibility = if (canEditCouriers && canOpenCreate) View.VISIBLE else View.GONE
    }

    private fun observeViewState() {
        val flow = viewModel.viewStateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Navigation is handled before the button update so that the visibility check sees
                // the destination reached by this state.
                flow.collectLatest { state ->
                    handleNavigation(state.navigation)
                    // The create button is only shown to users allowed to edit couriers
                    canEditCouriers = state.canEditCouriers
                    updateFabVisibility()
                }
            }
        }
    }

    fun handleNavigation(event: SingleEvent<NavDirections?>) {
        event.getNotHandledEventOrNull()?.let {
            val navController = findNavController(R.id.nav_host_fragment_content_outbound_courier)
            try {
                // The nav controller throws IllegalArgumentException when the action is unknown
                // from the current destination, for example a repeated tap after leaving the
                // manage screen, so the error is logged instead of crashing.
                navController.navigate(it)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Navigation error")
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_outbound_courier)
        // If the nav controller cannot go up, the superclass's default handling decides the
        // result.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
