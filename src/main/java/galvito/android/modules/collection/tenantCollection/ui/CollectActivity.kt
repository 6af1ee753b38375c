/*
 * Hosts the tenant collection screens in a navigation host and leaves their logic to
 * CollectViewModel. onCreate wires the toolbar to the nav controller. If startMe supplied a tenant
 * id, onCreate then dispatches a SetTenant intent marked TENANT_MANUAL. From onResume on, the
 * activity observes the view state. It turns each pending navigation event into a move in the nav
 * graph, or into finishing the activity when the event is the exit action.
 */
package galvito.android.modules.collection.tenantCollection.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityCollectBinding
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.collection.tenantCollection.intents.CollectIntent
import galvito.android.modules.collection.tenantCollection.viewmodels.CollectViewModel
import galvito.android.modules.scan.models.ScanStepMode

@AndroidEntryPoint(AppCompatActivity::class)
class CollectActivity : Hilt_CollectActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityCollectBinding

    private val viewModel: CollectViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_collect)
        // Built from the graph, so the graph's start destination counts as top level and shows no
        // Up arrow.
        appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Runs after the view model exists, so the tenant is set before the first onResume
        // observes state.
        getExtras(intent)
    }

    override fun onResume() {
        super.onResume()
        observeViewState()
    }

    private fun observeViewState() {
        // onResume runs on every return to the foreground, so clearing first stops observers from
        // stacking up and handling one state several times.
        viewModel.viewState.removeObservers(this)
        viewModel.viewState.observe(this) { viewState ->
            handleNavigation(viewState.navigation)
        }
    }

    private fun handleNavigation(navigation: SingleEvent<NavDirections>) {
        // Acts only when the event is not yet marked handled, so a redelivered state does not
        // navigate twice.
        navigation.notHandledEventOrNull?.let { event ->
            when (event.actionId) {
                // This action leaves the activity instead of moving to a destination in the graph.
                R.id.action_sign_to_exit -> {
                    finish()
                }
                else -> {
                    findNavController(R.id.nav_host_fragment_content_collect).apply {
                        navigate(event)
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_collect)
        // The nav graph handles Up first, and the activity's default runs only when the graph
        // cannot go back.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    private fun getExtras(intent: Intent) {
        if (intent.hasExtra(EXTRA_TENANT)) {
            val tenantId = intent.getStringExtra(EXTRA_TENANT)
            // A null extra is skipped, so no tenant is dispatched.
            tenantId?.let {
                viewModel.dispatchInstantIntent(
                    CollectIntent.SetTenant(it, ScanStepMode.TENANT_MANUAL)
                )
            }
        }
    }

    companion object {

        const val EXTRA_TENANT = "extra_tenant"

        fun startMe(context: Context, tenantId: String? = null) {
            context.startActivity(
                Intent(context, CollectActivity::class.java).apply {
                    // A null tenantId adds no extra, so getExtras dispatches nothing for that
                    // launch.
                    tenantId?.let {
                        putExtra(EXTRA_TENANT, it)
                    }
                }
            )
        }
    }
}
