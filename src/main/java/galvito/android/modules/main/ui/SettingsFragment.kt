/*
 * Shows the settings screen as a preference list loaded from an XML resource, and turns taps on
 * its entries into navigation, activity launches, confirmation dialogs or intents sent to
 * SettingsViewModel. The view model's state decides whether the features entry is enabled and
 * whether the switch-user entry is shown. Its side effects open the support screens or choose
 * which logout dialog appears. Logout takes two steps: a tap dispatches LogoutRequest, the
 * SyncResult that comes back picks a dialog, and only that dialog's positive button dispatches
 * Logout. A shared-preference listener logs changed keys, but only between onResume and onPause.
 */
package galvito.android.modules.main.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.domain.permissions.Permissions
import galvito.android.modules.base.ui.BaseView
import galvito.android.modules.main.intents.settings.SettingsIntent
import galvito.android.modules.main.intents.settings.SettingsSideEffect
import galvito.android.modules.main.models.DeviceSyncStatus
import galvito.android.modules.main.viewmodels.MainViewModel
import galvito.android.modules.main.viewmodels.SettingsViewModel
import galvito.android.modules.support.services.zendesk.ZendeskUtils
import galvito.android.utils.network.NetworkUtils
import galvito.android.utils.ui.SnackbarUtils
import galvito.android.utils.ui.margins
import galvito.android.utils.ui.radius
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

/**
 * The annotation names PreferenceFragmentCompat as the base, so the generated
 * Hilt_SettingsFragment sits between it and this class and performs injection.
 */
@AndroidEntryPoint(PreferenceFragmentCompat::class)
class SettingsFragment : Hilt_SettingsFragment(), BaseView,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Scoped to this fragment, so this view model lives only as long as the settings destination.
     */
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Scoped to the nav_graph_main navigation graph, so the same instance is shared with the other
     * destinations in that graph.
     */
    private val mainViewModel: MainViewModel by navGraphViewModels(R.id.nav_graph_main)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the user returns from the back stack, so the
        // initial load repeats each time the view is rebuilt.
        viewModel.dispatchInitialIntent()
        // Bound to viewLifecycleOwner so state and side effects stop once the view is destroyed.
        // In the state handler, findPreference returns null for a key missing from the XML, and
        // the safe call then skips that update.
        viewModel.observe(
            viewLifecycleOwner,
            state = { state ->
                // Update specific preferences
                preferenceManager.findPreference<Preference>(getString(R.string.settings_key_features))?.isEnabled = Permissions.canEditFeatureFlags.contains(state.userAccess)
                preferenceManager.findPreference<Preference>(getString(R.string.settings_key_switch))?.isVisible = state.switchUserEnabled
            },
            sideEffect = { event ->
                val context = context
                when (event) {
                    // Both support branches need an attached context; if the fragment is detached,
                    // the side effect is dropped without a message.
                    SettingsSideEffect.DisplayZendeskChat -> {
                        context?.let {
                            ZendeskUtils.startContactActivity(it)
                        }
                    }
                    SettingsSideEffect.DisplayZendeskKnowledgeBase -> {
                        context?.let {
                            ZendeskUtils.startSupportActivity(it)
                        }
                    }
                    is SettingsSideEffect.SyncResult -> {
                        // A synced device gets a plain yes/no confirmation. Otherwise the user
                        // sees counts of the data still waiting to sync before confirming.
                        if (event.status.isSynced) {
                            showLogoutDialog()
                        } else {
                            Timber.i("App not synced ${event.status}")
                            showLogoutSyncStatus(event.status)
                        }
                    }
                    is SettingsSideEffect.ErrorNotification -> {

                    }
                    is SettingsSideEffect.Navigation -> {
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back from a pushed screen or another app tracks the
        // screen again.
        viewModel.trackScreen()
        // Registered here and removed in onPause. This keeps the listener from being added twice
        // and stops callbacks while the fragment is paused.
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Each key matched in onPreferenceTreeClick and in the state handler has to exist in this
        // resource for that entry to react.
        addPreferencesFromResource(R.xml.preferences)
    }

    /**
     * The key is nullable and is logged as-is, including when it is null.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Timber.i("Settings key changed key: $key")
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Each branch resolves its string resource and compares it with the tapped key in order.
        // The first match wins, and a null key falls through to else.
        when (preference.key) {
            getString(R.string.settings_key_account) -> {
                // Navigation happens only while a context is available, meaning while the fragment
                // is attached.
                context?.also {
                    findNavController().navigate(SettingsFragmentDirections.actionSettingsToAccount())
                }
            }
            getString(R.string.settings_key_features) -> {
                context?.also {
                    FeatureConfigurationActivity.startMe(it)
                }
            }
            getString(R.string.settings_key_manual) -> {

            }
            getString(R.string.settings_key_secure) -> {

            }
            getString(R.string.settings_key_perishable) -> {

            }
            getString(R.string.settings_key_locations) -> {

            }
            getString(R.string.settings_key_reminders) -> {

            }
            getString(R.string.settings_key_scan) -> {

            }
            getString(R.string.settings_key_duplicate_barcode) -> {

            }
            getString(R.string.settings_key_switch) -> {
                switchUser()
            }
            // This branch only requests the sync status; the actual logout happens after the user
            // confirms in one of the two dialogs.
            getString(R.string.settings_key_logout) -> {
                viewModel.dispatch(SettingsIntent.LogoutRequest)
            }
            getString(R.string.settings_key_support) -> {
                viewModel.dispatch(SettingsIntent.StartZendeskChat)
            }
            getString(R.string.settings_key_support_center) -> {
                viewModel.dispatch(SettingsIntent.StartZendeskKnowledgebase)
            }
            getString(R.string.settings_key_sync) -> {
                // A forced resync always asks for confirmation first and is dispatched only from
                // the dialog's positive button.
                showForceSyncDialog()
            }
            else -> {
                // Whatever the superclass returns is ignored, and false is reported for every
                // unmatched key.
                super.onPreferenceTreeClick(preference)
                return false
            }
        }

        // True tells the preference framework that the tap was consumed.
        return true
    }

    private fun switchUser() {
        findNavController().navigate(R.id.action_settings_to_switch)
    }

    /**
     * A null listener on the negative button just dismisses the dialog. Only the positive button
     * dispatches Logout.
     */
    private fun showLogoutDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(resources.getString(R.string.settings_dialog_logout_heading))
            builder.setMessage(resources.getString(R.string.settings_dialog_logout_subheading))
            builder.setPositiveButton(resources.getString(R.string.exit_dialog_yes)) { _, _ ->
                viewModel.dispatch(SettingsIntent.Logout)
            }
            builder.setNegativeButton(resources.getString(R.string.exit_dialog_no), null)
            builder.create().show()
        }
    }

    private fun showLogoutSyncStatus(data: DeviceSyncStatus) {
        context?.let {
            // The layout is inflated with no parent because the dialog supplies its own container
            // through setView.
            val dialogView = LayoutInflater.from(it).inflate(R.layout.layout_dialog_logout_unsync, null)
            val builder = AlertDialog.Builder(it)
            builder.setView(dialogView)
            // Each count is turned into a string and placed into a format resource, so a parcels
            // count of 3 passes "3" as the argument.
            dialogView.findViewById<MaterialTextView>(R.id.textView_parcels).text = resources.getString(R.string.settings_dialog_logout_parcels, data.parcels.toString())
            dialogView.findViewById<MaterialTextView>(R.id.textView_tenants).text = resources.getString(R.string.settings_dialog_logout_tenants, data.tenants.toString())
            dialogView.findViewById<MaterialTextView>(R.id.textView_users).text = resources.getString(R.string.settings_dialog_logout_users, data.users.toString())
            builder.setPositiveButton(resources.getString(R.string.exit_dialog_yes)) { _, _ ->
                viewModel.dispatch(SettingsIntent.Logout)
            }
            builder.setNegativeButton(it.resources.getString(R.string.exit_dialog_no), null)
            builder.create().show()
        }
    }

    /**
     * Confirmation step for a full resync. As with the other dialogs, nothing appears when the
     * fragment has no context.
     */
    private fun showForceSyncDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(it.resources.getString(R.string.settings_dialog_resync_title))
            builder.setMessage(it.resources.getString(R.string.settings_dialog_resync_message))
            builder.setPositiveButton(resources.getString(R.string.exit_dialog_yes)) { _, _ ->
                viewModel.dispatch(SettingsIntent.ForceResync)
            }
            builder.setNegativeButton(it.resources.getString(R.string.exit_dialog_no), null)
            builder.create().show()
        }
    }

    /**
     * Does nothing when lifecycleActivity is null. Otherwise it shows a long snackbar anchored to
     * coordinatorLayout_main in the host activity, with margins of 100, 0, 100 and 20 and a corner
     * radius of 20f.
     */
    fun showMessage(message: String) {
        lifecycleActivity?.let { activity ->
            message.also {
                SnackbarUtils.long(activity.findViewById(R.id.coordinatorLayout_main), it)
                        .margins(100, 0, 100, 20)
                        .radius(20f)
                        .show()
            }
        }
    }

    /**
     * Returns the result from NetworkUtils when both the activity and its application context
     * exist. In every other case it returns false, which reads the same as having no connection.
     */
    private fun checkNetwork(): Boolean {
        lifecycleActivity?.also {
            it.applicationContext?.also {context ->
                val isConnected = NetworkUtils.isNetworkConnected(context)
                return isConnected
            }
        }
        return false
    }
}
