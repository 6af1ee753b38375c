/*
 * Builds a toolbar over a fragment container in code, puts the history nav host in the container
 * on first creation and ties the toolbar to the host's nav controller. The activity's view model
 * is collected while the activity is started. Error events are shown, and navigation events are
 * passed to the nav controller, which is how selections made in the fragments move between
 * screens.
 */
package galvito.android.modules.outbounds.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.modules.outbounds.viewmodel.history.OutboundHistoryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts nav_graph_outbound_history: the pending/collected tabs, a batch's details and a parcel's
 * details. The screen has no layout file; a toolbar sits above the nav host container.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseActivity::class)
class OutboundHistoryActivity : Hilt_OutboundHistoryActivity() {

    /**
     * A plain start with no extras; the graph opens at its start destination.
     */
    companion object {
        fun startMe(context: Context) {
            context.startActivity(Intent(context, OutboundHistoryActivity::class.java))
        }
    }

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Shared with the fragments through activityViewModels, so the loaded batch is kept between
     * the details screens.
     */
    private val viewModel: OutboundHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = MaterialToolbar(this)
        // The id lets the host be committed into this container, found again by navigator and
        // restored after recreation.
        val container = FragmentContainerView(this).apply { id = R.id.nav_host_fragment }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            // Zero height with weight 1 gives the container all the height the toolbar leaves.
            addView(container, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        setRoot(container)
        setSupportActionBar(toolbar)

        // On recreation the fragment manager restores the host into the container by its id.
        if (savedInstanceState == null) {
            // commitNow attaches the host synchronously, so navigator can find it a few lines
            // below; an ordinary commit would leave findFragmentById returning null there and the
            // cast would fail.
            val host = NavHostFragment.create(R.navigation.nav_graph_outbound_history)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }

        val navController = navigator
        // Only the start destination is top level, so every other screen shows an up arrow; the
        // fallback returns false when there is nothing to go back to.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        observeViewState()
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of a state when a newer one arrives, and
                // collection stops below STARTED and resumes on restart.
                viewModel.viewStateFlow.collectLatest { state ->
                    state.errorNotification.getNotHandledEventOrNull()?.let { showErrorMessage(it) }
                    state.navigation.getNotHandledEventOrNull()?.let {
                        // Thrown when the action is not reachable from the current destination.
                        try {
                            navigator.navigate(it)
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e, "Navigation error")
                        }
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Asks the nav controller first and falls back to the activity's default when it cannot go
        // up.
        return navigator.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Looked up on each use; the cast throws if the container holds no NavHostFragment.
     */
    private val navigator: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}
