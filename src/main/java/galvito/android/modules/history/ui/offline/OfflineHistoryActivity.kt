/*
 * Hosts a navigation graph and drives it from the view model's side effects. On creation it calls
 * dispatchInitialIntent, sets the layout, builds the up-button configuration from the graph, and
 * subscribes to effects. Navigation effects go to the NavController. Error effects appear as a
 * message anchored to the root view. Up navigation asks the controller first.
 */
package galvito.android.modules.history.ui.offline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityOfflineHistoryBinding
import galvito.android.modules.history.mvi.offline.OfflineHistorySideEffect
import galvito.android.modules.history.viewmodel.OfflineHistoryViewModel
import timber.log.Timber

/**
 * Activity hosting the offline history navigation flow.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseActivity::class)
class OfflineHistoryActivity : Hilt_OfflineHistoryActivity() {

    companion object {
        /**
         * Starts the screen with a plain intent and no extras.
         */
        fun startMe(context: Context) {
            val intent = Intent(context, OfflineHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var appBarConfiguration: AppBarConfiguration

    private val viewModel: OfflineHistoryViewModel by viewModels()
    /**
     * The binding binds the view already set by setContentView, so it must not be read before that
     * call.
     */
    private val binding: ActivityOfflineHistoryBinding by viewBinding(ActivityOfflineHistoryBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.dispatchInitialIntent()

        setContentView(R.layout.activity_offline_history)
        setRoot(binding.root)

        // The builder treats the graph's start destination as top level. The fallback returns
        // false, so an unhandled up press falls through to super.onSupportNavigateUp().
        appBarConfiguration = AppBarConfiguration.Builder(navigator.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        observeViewState()
    }

    private fun observeViewState() {
        viewModel.observe(this) {
            when (it) {
                is OfflineHistorySideEffect.Navigation -> handleNavigation(it.directions)
                is OfflineHistorySideEffect.ErrorNotification -> {
                    showErrorMessage(
                        message = it.message,
                        anchorView = binding.root
                    )
                }
            }
        }
    }

    private fun handleNavigation(directions: NavDirections) {
        // NavController throws IllegalArgumentException when the action is unknown from the
        // current destination, for example after a repeated tap. This catch logs it instead of
        // crashing.
        try {
            navigator.navigate(directions)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navigator.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * The fragment is looked up on each access. Before setContentView it is null, and the cast
     * throws.
     */
    private val navigator: NavController
        get() {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_history) as NavHostFragment
            return navHostFragment.findNavController()
        }

}
