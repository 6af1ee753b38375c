/*
 * Hosts the handoff flow: it opens with an optional tenant, hands it to HandoffViewModel as a
 * Setup intent, and turns the view model's navigation events into NavController moves. Back
 * presses are routed by the current destination. On the scan screen the user is asked before
 * leaving. On the additional-details and overview screens the view model is told about the cancel
 * before the screen is popped. HandoffCaptureFragment gets this same view model instance through
 * activityViewModels.
 */
package galvito.android.modules.handoff.ui

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.ActivityHandoffBinding
import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.base.viewBinding
import galvito.android.modules.handoff.intents.HandoffIntent
import galvito.android.modules.handoff.viewmodels.HandoffViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class HandoffActivity : Hilt_HandoffActivity() {

    companion object {
        /**
         * startMe writes the tenant under this key and getExtras reads it back, so both depend on
         * the same string.
         */
        private const val EXTRA_TENANT = "extra_tenant"

        /**
         * When tenant is null no extra is added at all, and getExtras then dispatches Setup with
         * its default argument.
         */
        fun startMe(context: Context, tenant: TenantAlignModel? = null) {
            val intent = Intent(context, HandoffActivity::class.java).apply {
                tenant?.let {
                    putExtra(EXTRA_TENANT, it)
                }
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: HandoffViewModel by viewModels()
    private val binding: ActivityHandoffBinding by viewBinding(ActivityHandoffBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before binding is first read, because the binding is built with
        // ActivityHandoffBinding::bind, which binds an existing view rather than inflating one.
        setContentView(R.layout.activity_handoff)
        setRoot(binding.root)

        getExtras()
        observeState()
    }

    private fun observeState() {
        viewModel.viewState.observe(this) {
            handleNavigation(it.navigation)
        }
    }

    private fun getNavigator(): NavController {
        // The cast fails at runtime if the layout has no fragment with this id or that fragment is
        // not a NavHostFragment.
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_handoff)
                as NavHostFragment).findNavController()
    }

    private fun handleNavigation(event: SingleEvent<NavDirections>) {
        // Only an event not yet handled is acted on. The overview-to-scan action closes the whole
        // activity instead of navigating, and any other direction goes to the NavController.
        event.notHandledEventOrNull?.let {
            // Finish handoff on scan return
            if (it.actionId == R.id.action_overview_to_scan) finish() else getNavigator().navigate(
                it
            )
        }
    }

    private fun getExtras() {
        intent.apply {
            if (hasExtra(EXTRA_TENANT)) {
                // The !! is backed by the hasExtra check just above.
                viewModel.dispatchIntent(HandoffIntent.Setup(getParcelableExtra(EXTRA_TENANT)!!))
            } else {
                viewModel.dispatchIntent(HandoffIntent.Setup())
            }
        }
    }

    private fun displayExitDialog() {
        // The negative button, labelled with the accept string, closes the activity. The positive
        // one, labelled with the decline string, only dismisses the dialog and keeps the scan
        // screen.
        MaterialAlertDialogBuilder(context)
            .setTitle(resources.getString(R.string.handoff_scan_dialog_title))
            .setMessage(resources.getString(R.string.handoff_scan_dialog_message))
            .setNegativeButton(resources.getString(R.string.handoff_scan_dialog_accept)) { _, _ ->
                finish()
            }
            .setPositiveButton(resources.getString(R.string.handoff_scan_dialog_decline)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onBackPressed() {
        // A null destination falls to the else branch and acts as a plain back press.
        when (getNavigator().currentDestination?.id) {
            // On the scan screen back never pops directly; the only way out is through the dialog.
            R.id.Scan -> displayExitDialog()

            // Additional uses dispatchIntent while Overview uses dispatchInstantIntent. In both
            // cases the cancel is sent before super pops the destination.
            R.id.Additional -> {
                viewModel.dispatchIntent(HandoffIntent.CancelAdditionalDetails)
                super.onBackPressed()
            }
            R.id.Overview -> {
                viewModel.dispatchInstantIntent(HandoffIntent.CancelOverview)
                super.onBackPressed()
            }
            else -> super.onBackPressed()
        }
    }
}
