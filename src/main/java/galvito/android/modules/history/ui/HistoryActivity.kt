/*
 * Hosts the history screens in a navigation host and moves between them according to the
 * HistoryViewModel's state. On creation it dispatches the initial intent, sets the layout, builds
 * the up-navigation setup from the nav graph, then observes state, where each update handles its
 * error notification and may carry one navigation direction.
 */
package galvito.android.modules.history.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityHistoryBinding
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.base.viewBinding
import galvito.android.modules.history.intents.HistoryViewState
import galvito.android.modules.history.viewmodels.HistoryViewModel
import androidx.navigation.NavDirections

/**
 * Hilt supplies Hilt_HistoryActivity, whose superclass is the BaseActivity named here.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseActivity::class)
class HistoryActivity : Hilt_HistoryActivity() {
    private val binding by viewBinding(ActivityHistoryBinding::bind)

    private val viewModel by viewModels<HistoryViewModel>()

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Looked up on every access; the cast throws unless the container holds a NavHostFragment, so
     * it is read only after the layout is set.
     */
    private val navigator: NavController
        get() {
            val navHostFragment = supportFragmentManager.findFragmentById(
                R.id.nav_host_fragment_content_history
            ) as NavHostFragment
            return navHostFragment.findNavController()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.dispatchInitialIntent()
        setContentView(R.layout.activity_history)
        setRoot(binding.root)

        // The graph's start destination is the top-level one, no drawer is attached, and the
        // fallback returns false so failed up-navigation reports false.
        appBarConfiguration = AppBarConfiguration.Builder(navigator.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        observeViewState()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(this) { viewState: HistoryViewState ->
            handleErrorNotification(viewState.errorNotification)
            handleNavigation(viewState.navigation)
        }
    }

    private fun handleNavigation(navigationEvent: SingleEvent<NavDirections>) {
        val event = navigationEvent.getNotHandledEventOrNull()
        if (event != null) {
            navigator.navigate(event)
        }
    }

    /**
     * When the controller cannot go up, for example at the start destination, the default handling
     * decides.
     */
    override fun onSupportNavigateUp(): Boolean = navigator.navigateUp(
        appBarConfiguration
    ) || super.onSupportNavigateUp()

    companion object {
        fun startMe(context: Context) = context.startActivity(
            Intent(context, HistoryActivity::class.java)
        )
    }
}
