/*
 * Shows the settings list inflated from an XML preference resource and sends each tap either to a
 * navigation action or to an intent on a SettingsViewModel. The fragment starts the view model
 * once the view exists and observes its states and side effects for as long as the view lives.
 * State enables or hides two entries; side effects open support screens, show an error snackbar or
 * move logout forward. Logout takes two steps: a logout request comes back as a sync result, and
 * only the user's confirmation in the dialog that follows sends the Logout intent. A
 * shared-preference listener is registered in onResume and removed in onPause, so changes are
 * logged only while the screen is in the foreground.
 */
package galvito.android.modules.settings.ui

import androidx.preference.PreferenceFragmentCompat
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.galvito.core.ui.base.BaseView
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.danger
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.radius
import com.galvito.mvi.extension.observe
import com.galvito.reporting.crash.reportError
import com.galvito.support.intercom.IntercomUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.LayoutDialogLogoutUnsyncBinding
import galvito.android.modules.main.model.DeviceSyncStatus
import galvito.android.modules.settings.mvi.SettingsIntent
import galvito.android.modules.settings.mvi.SettingsSideEffect
import galvito.android.modules.settings.mvi.SettingsState
import galvito.android.modules.settings.viewmodel.SettingsViewModel
import timber.log.Timber

/**
 * The annotation names PreferenceFragmentCompat as the base class that the Hilt parent extends, so
 * this fragment gets both injection and preference handling.
 */
@AndroidEntryPoint(PreferenceFragmentCompat::class)
class SettingsTabFragment : Hilt_SettingsTabFragment(), BaseView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Scoped to the nav_graph_settings back-stack entry, so other destinations in that graph share
     * this instance and it outlives this fragment's view.
     */
    private val viewModel: SettingsViewModel by hiltNavGraphViewModels(R.id.nav_graph_settings)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is created, not once per view model, so it also runs when the
        // user comes back to this screen from the back stack.
        viewModel.dispatchInitialIntent()

        // Tied to viewLifecycleOwner so the renderers stop before the view and its preferences are
        // destroyed.
        viewModel.observe(viewLifecycleOwner, ::renderState, ::renderSideEffect)
    }

    override fun onResume() {
        super.onResume()

        viewModel.trackScreen()

        // Paired with the unregister call in onPause, so the listener is never left registered
        // while the screen is paused.
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)

        // The scan preference is hidden while the auto incrementer is enabled.
        preferenceManager.findPreference<Preference>(getString(R.string.settings_key_scan))
            ?.isVisible = !viewModel.autoIncrementerEnabled
    }

    override fun onPause() {
        super.onPause()

        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
    }

    /**
     * Only logs the change; key is nullable, for example when the preferences are cleared.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Timber.i("Settings key changed key: $key")
    }

    /**
     * Keys are matched against string resources in order, and every listed key returns true, which
     * marks the click as handled. The no-op keys are also consumed, so default preference handling
     * never runs for them.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.settings_key_account) -> {
                // A detached fragment has no context, so the tap is ignored rather than
                // navigating.
                if (context != null) {
                    navigate(directions = SettingsTabFragmentDirections.actionSettingsToAccount())
                }
            }
            getString(R.string.settings_key_features) -> {
                if (context != null) {
                    navigate(directions = SettingsTabFragmentDirections.actionSettingsToFeatures())
                }
            }
            getString(R.string.settings_key_manual),
            getString(R.string.settings_key_secure),
            getString(R.string.settings_key_perishable),
            getString(R.string.settings_key_locations),
            getString(R.string.settings_key_reminders),
            getString(R.string.settings_key_scan) -> {
                // no-op
            }
            getString(R.string.settings_key_duplicate_barcode) -> {
                if (context != null) {
                    navigate(directions = SettingsTabFragmentDirections.actionSettingsToDetectionManagement())
                }
            }
            getString(R.string.settings_key_switch) -> {
                switchUser()
            }
            getString(R.string.settings_key_logout) -> {
                viewModel.dispatch(SettingsIntent.LogoutRequest)
            }
            getString(R.string.settings_key_support) -> {
                viewModel.dispatch(SettingsIntent.StartIntercomChat)
            }
            getString(R.string.settings_key_support_center) -> {
                viewModel.dispatch(SettingsIntent.StartIntercomKnowledgebase)
            }
            getString(R.string.settings_key_sync) -> {
                showForceSyncDialog()
            }
            getString(R.string.settings_key_diagnostic) -> {
                if (context != null) {
                    navigate(directions = SettingsTabFragmentDirections.actionSettingsToDiagnostics())
                }
            }
            else -> {
                // The base class result is discarded and the click is always reported as
                // unhandled.
                super.onPreferenceTreeClick(preference)
                return false
            }
        }

        return true
    }

    /**
     * NavController throws IllegalArgumentException when the action is not valid from the current
     * destination, for example on a second tap after navigation has already started. The error is
     * reported instead of crashing.
     */
    private fun navigate(directions: NavDirections) {
        try {
            findNavController().navigate(directions)
        } catch (e: IllegalArgumentException) {
            reportError(e)
        }
    }

    private fun renderState(state: SettingsState) {
        // Both lookups use the safe-call operator, so a key missing from the XML leaves the screen
        // unchanged.
        preferenceManager.findPreference<Preference>(getString(R.string.settings_key_features))?.isEnabled = state.canEditFeatureFlags
        preferenceManager.findPreference<Preference>(getString(R.string.settings_key_switch))?.isVisible = state.switchUserEnabled
    }

    private fun renderSideEffect(sideEffect: SettingsSideEffect) {
        when (sideEffect) {
            SettingsSideEffect.DisplayIntercomChat -> {
                IntercomUtils.startContactActivity()
            }
            SettingsSideEffect.DisplayIntercomKnowledgeBase -> {
                IntercomUtils.startSupportActivity()
            }
            is SettingsSideEffect.SyncResult -> {
                // A fully synced device gets a plain confirmation. Otherwise the dialog lists the
                // parcels, tenants and users that have not been synced yet, and the user can still
                // log out.
                if (sideEffect.status.isOutboundSynced) {
                    showLogoutDialog()

                } else {
                    Timber.i("App not synced ${sideEffect.status}")
                    showLogoutSyncStatus(sideEffect.status)
                }
            }
            is SettingsSideEffect.ErrorNotification -> showErrorMessage(sideEffect.message)
            else -> Unit
        }
    }

    /**
     * Unlike navigate, a failure here is only logged, not reported.
     */
    private fun switchUser() {
        try {
            findNavController().navigate(R.id.action_settings_to_switch)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    /**
     * Confirming sends Logout, and cancelling just closes the dialog, so the user stays logged in.
     */
    private fun showLogoutDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it).apply {
                setTitle(resources.getString(R.string.main_settings_logout_dialog_heading))
                setMessage(resources.getString(R.string.main_settings_logout_dialog_subheading))
                setPositiveButton(
                    resources.getString(R.string.dialog_yes)
                ) { _: DialogInterface, _: Int ->
                    viewModel.dispatch(SettingsIntent.Logout)
                }
                setNegativeButton(resources.getString(R.string.dialog_cancel), null)
            }.create().show()
        }
    }

    /**
     * Inflates a custom layout and fills each text view with a format string that takes the count
     * as text, such as 3 becoming "3".
     */
    private fun showLogoutSyncStatus(data: DeviceSyncStatus) {
        context?.let {
            val logoutSyncDialogBinding = LayoutDialogLogoutUnsyncBinding.inflate(
                LayoutInflater.from(it)
            )
            AlertDialog.Builder(it).apply {
                setView(logoutSyncDialogBinding.root)
                with(logoutSyncDialogBinding) {
                    textViewParcels.text = resources.getString(R.string.main_settings_logout_dialog_parcels, data.parcels.toString())
                    textViewTenants.text = resources.getString(R.string.main_settings_logout_dialog_tenants, data.tenants.toString())
                    textViewUsers.text = resources.getString(R.string.main_settings_logout_dialog_users, data.users.toString())
                }
                setPositiveButton(
                    resources.getString(R.string.dialog_yes)
                ) { _: DialogInterface, _: Int ->
                    viewModel.dispatch(SettingsIntent.Logout)
                }
                setNegativeButton(it.resources.getString(R.string.dialog_cancel), null)
            }.create().show()
        }
    }

    /**
     * Only the positive button sends ForceResync; the dialog itself changes no state.
     */
    private fun showForceSyncDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it).apply {
                setTitle(it.resources.getString(R.string.main_settings_resync_dialog_heading))
                setMessage(it.resources.getString(R.string.main_settings_resync_dialog_body))
                setPositiveButton(
                    resources.getString(R.string.dialog_yes)
                ) { _: DialogInterface, _: Int ->
                    viewModel.dispatch(SettingsIntent.ForceResync)
                }
                setNegativeButton(it.resources.getString(R.string.dialog_cancel), null)
            }.create().show()
        }
    }

    /**
     * The !! throws if the host activity has no view with id coordinatorLayout_main. The snackbar
     * is shown with margins and rounded corners.
     */
    fun showMessage(message: String) {
        activity?.let {
            SnackbarUtils.long(it.findViewById<View>(R.id.coordinatorLayout_main)!!, message).margins(100, 0, 100, 20).radius(20f).show()
        }
    }

    /**
     * Uses the same anchor as showMessage, including the !! throw when the view is missing, but
     * applies danger styling for errors from the view model.
     */
    private fun showErrorMessage(message: String) {
        activity?.let {
            SnackbarUtils.long(it.findViewById<View>(R.id.coordinatorLayout_main)!!, message).danger().show()
        }
    }
}
