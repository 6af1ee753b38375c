/*
 * Hosts the tenant create-and-manage flow. Callers start it through startMe with a mode and an
 * optional tenant. onCreate reads those extras, passes them to ManageTenantViewModel as a
 * SetupState intent, and builds the navigation graph with a start destination chosen by the mode.
 * After that, screens change when the ViewModel's state carries a navigation stage, which
 * handleNavigation turns into a nav action. The edit menu item feeds an intent back into the same
 * ViewModel, and Up goes to the NavController.
 */
package galvito.android.modules.manageTenants.ui.manageTenant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantIntent
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantMode
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantStage
import galvito.android.modules.manageTenants.viewmodels.ManageTenantViewModel

@AndroidEntryPoint(com.galvito.core.ui.base.BaseActivity::class)
class ManageTenantActivity : Hilt_ManageTenantActivity() {

    private val viewModel: ManageTenantViewModel by viewModels()

    companion object {

        const val EXTRA_TENANT: String = "extra_tenant"
        const val EXTRA_MODE: String = "extra_mode"

        // The mode travels as its enum name string, and the tenant extra is set only when it is
        // non-null, which matches what getExtras reads back.
        fun startMe(
            context: Context,
            mode: ManageTenantMode,
            tenant: TenantEntity? = null
        ) {
            val intent = Intent(context, ManageTenantActivity::class.java).apply {
                tenant?.let { putExtra(EXTRA_TENANT, it) }
                putExtra(EXTRA_MODE, mode.name)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_resident)
        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs before observeState, so SetupState reaches the ViewModel and the graph is installed
        // before any navigation stage can be acted on.
        getExtras(intent)
        observeState()
    }

    private fun observeState() {
        viewModel.viewState.observe(this) { state ->
            handleNavigation(state.navigation)
        }
    }

    private fun handleNavigation(event: SingleEvent<ManageTenantStage>) {
        // A null result means there is no pending stage, so nothing navigates.
        val stage = event.getNotHandledEventOrNull() ?: return
        val view = findViewById<FragmentContainerView>(R.id.nav_host_fragment)
        val navController = view.findNavController()

        // Each action id belongs to one source destination, so a stage must arrive while its
        // matching fragment is showing; the Navigation library throws when the current destination
        // has no such action.
        when (stage) {
            ManageTenantStage.CREATE -> {
                navController.navigate(R.id.action_selectTenantTypeFragment_to_createTenantFragment)
            }
            ManageTenantStage.CREATED -> {
                navController.navigate(R.id.action_createTenantFragment_to_displayTenantFragment)
            }
            ManageTenantStage.EDIT -> {
                navController.navigate(R.id.action_displayTenantFragment_to_editTenantFragment)
            }
            ManageTenantStage.EDITED -> {
                navController.navigate(R.id.action_editTenantFragment_to_displayTenantFragment)
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun getExtras(intent: Intent) {
        val tenant: TenantEntity? = intent.getParcelableExtra(EXTRA_TENANT)
        // A missing mode falls back to CREATE, while an unrecognised name makes valueOf throw.
        val modeName: String = intent.getStringExtra(EXTRA_MODE) ?: ManageTenantMode.CREATE.name
        val mode = ManageTenantMode.valueOf(modeName)

        viewModel.dispatchIntent(
            ManageTenantIntent.SetupState(
                mode = mode,
                tenant = tenant
            )
        )

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.findNavController()

        val navInflater = navController.navInflater

        // The graph is inflated here so its start destination can follow the mode; for example,
        // MANAGE opens displayTenantFragment directly. The start destination must be set before
        // the graph is assigned, because assigning it navigates to the start.
        val graph = navInflater.inflate(R.navigation.nav_graph_tenant)
        val startDest: Int = when (mode) {
            ManageTenantMode.CREATE -> R.id.selectTenantTypeFragment
            ManageTenantMode.MANAGE -> R.id.displayTenantFragment
        }
        graph.setStartDestination(startDest)
        navController.graph = graph

        // No top-level destinations are given, so the Up arrow shows even on the start screen,
        // where onSupportNavigateUp then finishes the activity.
        val appBarConfiguration = AppBarConfiguration.Builder(
        ).build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items, including Up, return false so AppCompat can route Up to
        // onSupportNavigateUp.
        return when (item.itemId) {
            R.id.action_edit -> {
                viewModel.dispatchIntent(ManageTenantIntent.NavigateToEdit)
                true
            }
            else -> false
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.nav_host_fragment).navigateUp() || run {
            finish()
            true
        }
}
