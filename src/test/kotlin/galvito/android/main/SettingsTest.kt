/*
 * Exercises two Settings screens of the owner against the test backend. The open helper signs in
 * and opens Settings. It waits for the preference with the given key to be enabled, taps it and
 * returns the fragment of the requested type. Each test first waits for the screen to show the
 * site's current setting, then changes it and changes it back. It presses update each time and
 * polls the backend until it reports the new value, so both directions are checked and the site
 * ends where it began.
 */
package galvito.android.main

import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import galvito.android.R
import galvito.android.modules.config.ui.FeatureConfigurationFragment
import galvito.android.modules.config.ui.components.FeatureToggle
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.settings.ui.IdentifierManagementFragment
import galvito.android.testing.BackendApi
import galvito.android.testing.AppTestRunner
import galvito.android.testing.awaitScreen
import galvito.android.testing.openSettings
import galvito.android.testing.signIn
import galvito.android.testing.tap
import galvito.android.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Settings of the owner at site 101: site features and duplicate detection. */
@RunWith(AppTestRunner::class)
class SettingsTest {

    private val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    /**
     * reified T lets awaitScreen infer the fragment type from the caller's type argument, so one
     * helper serves both screens.
     */
    private inline fun <reified T : Fragment> open(key: Int): T {
        activity.signIn("olivia.owner@northgate.example", "Owner#2024")
        val settings = activity.openSettings()
        // A preference that exists but is disabled keeps the wait going, so the tap only happens
        // on an enabled entry.
        waitUntil("an enabled entry") { settings.findPreference<Preference>(activity.getString(key))?.isEnabled == true }
        settings.tap(key)
        return activity.awaitScreen()
    }

    @Test
    fun featureChangeReachesTheBackend() {
        val features = open<FeatureConfigurationFragment>(R.string.settings_key_features).requireView()
        val parcelDetails = features.requireViewById<FeatureToggle>(R.id.feature_parcel_details)
        // The toggle reading on is taken as the site's loaded setting, the starting point both
        // rounds return to.
        waitUntil("the site's features") { parcelDetails.isToggled }
        val update = features.requireViewById<View>(R.id.btn_update)
        // Off, then back on: both changes reach the backend.
        for (on in listOf(false, true)) {
            // Each round waits for the update button to be enabled before changing the toggle and
            // clicking it.
            waitUntil("the update button") { update.isEnabled }
            parcelDetails.isToggled = on
            update.performClick()
            waitUntil("the backend's feature config") {
                // Reads AdditionalParcelDetails from site 101's feature config; the wait ends only
                // when it equals this round's value.
                BackendApi().get("api/v3/developments/feature-config/101").asJsonObject["AdditionalParcelDetails"].asBoolean == on
            }
        }
    }

    @Test
    fun duplicateDetectionScopeReachesTheBackend() {
        val identifiers = open<IdentifierManagementFragment>(R.string.settings_key_duplicate_barcode).requireView()
        val all = identifiers.requireViewById<RadioButton>(R.id.radioButton_recipients_scope_all)
        waitUntil("the site's detection settings") { all.isChecked }
        val update = identifiers.requireViewById<View>(R.id.btn_update)
        // Per recipient, then back across all recipients: both changes reach the backend.
        for ((radio, scope) in listOf(R.id.radioButton_recipients_scope_individual to "PerRecipient", R.id.radioButton_recipients_scope_all to "AcrossAllRecipients")) {
            waitUntil("the update button") { update.isEnabled }
            // The loop pairs each radio button id with the RecipientScope string the backend must
            // report once that button is saved.
            identifiers.requireViewById<RadioButton>(radio).isChecked = true
            update.performClick()
            waitUntil("the backend's parcel config") {
                // The scope sits inside the DuplicationConfig object of the parcel config returned
                // for site 101.
                BackendApi().get("api/v3/parcel-config?development_id=101").asJsonObject["DuplicationConfig"]
                    .asJsonObject["RecipientScope"].asString == scope
            }
        }
    }
}
