/*
 * Exercises the signed-in user's own account screen and the switch-user flow, then checks what the
 * backend holds through BackendApi. The account's current password is used for those checks.
 * Extension functions on AccountFragment wrap each screen step. menu waits for a visible toolbar
 * item before invoking it, and shown only finds views that are displayed. editName, changePassword
 * and changeSite each end by waiting for the display layout or the chosen site. Dialogs are found
 * through ShadowDialog's latest dialog, so only the most recent one can be inspected. The main
 * test puts back the seeded name, password and site through the same screens.
 */
package galvito.android.session

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import galvito.android.R
import galvito.android.modules.account.ui.AccountFragment
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.main.ui.SwitchUserFragment
import galvito.android.modules.settings.ui.SettingsTabFragment
import galvito.android.testing.AppTestRunner
import galvito.android.testing.BackendApi
import galvito.android.testing.awaitScreen
import galvito.android.testing.click
import galvito.android.testing.openSettings
import galvito.android.testing.signIn
import galvito.android.testing.tap
import galvito.android.testing.type
import galvito.android.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Switching user and the own account (name, password and site, held by the backend replacement). */
@RunWith(AppTestRunner::class)
class AccountTest {

    companion object {
        /**
         * Account used for sign-in, for switching user and for every backend check.
         */
        const val ADAM = "adam.admin@northgate.example"
    }

    /**
     * JUnit creates a new instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    private fun SettingsTabFragment.openAccount(): AccountFragment {
        tap(R.string.settings_key_account)
        // The this@AccountTest qualifier picks the test's activity field rather than the activity
        // property of the SettingsTabFragment receiver.
        return this@AccountTest.activity.awaitScreen()
    }

    private fun AccountFragment.menu(id: Int) {
        val toolbar = requireView().requireViewById<Toolbar>(R.id.toolbar)
        // The item is invoked only once it exists in the toolbar menu and is visible.
        waitUntil("menu item") { toolbar.menu.findItem(id)?.isVisible == true }
        toolbar.menu.performIdentifierAction(id, 0)
    }

    /**
     * Returns null when the fragment has no view, the id is absent, or the view is not on screen.
     */
    private fun AccountFragment.shown(id: Int): View? = view?.findViewById<View>(id)?.takeIf { it.isShown }

    private fun AccountFragment.editName(first: String) {
        menu(R.id.action_edit)
        waitUntil("edit form") { shown(R.id.layout_edit) != null }
        type(this, R.id.inputEdit_firstName, first)
        menu(R.id.action_save)
        waitUntil("account shown") { shown(R.id.layout_display) != null }
    }

    private fun AccountFragment.changePassword(from: String, to: String) {
        // changePassword adds the wait for the display layout to savePassword. The
        // missing-password test calls savePassword alone because the form then stays open.
        savePassword(from, to)
        waitUntil("account shown") { shown(R.id.layout_display) != null }
    }

    /** The password form filled in with [from] as the current password and [to] twice, saved. */
    private fun AccountFragment.savePassword(from: String, to: String) {
        // Waits for the change-password button to be both shown and enabled, not only present.
        waitUntil("account shown") { shown(R.id.button_change_password)?.isEnabled == true }
        click(this, R.id.button_change_password)
        waitUntil("password form") { shown(R.id.layout_password) != null }
        type(this, R.id.inputEdit_current_password, from)
        type(this, R.id.inputEdit_password, to)
        type(this, R.id.inputEdit_password_confirm, to)
        menu(R.id.action_save)
    }

    /** Change site: the site list, where [site] is chosen. */
    private fun AccountFragment.changeSite(site: String) {
        waitUntil("account shown") { shown(R.id.button_change_development)?.isEnabled == true }
        click(this, R.id.button_change_development)
        // Unsynced data is shown first, for confirmation; a synced device goes straight to the list.
        val unsynced = { dialog: AlertDialog -> dialog.findViewById<View>(R.id.textView_parcels) != null }
        // The first dialog is either the unsynced-data confirmation or the site list. Only the
        // confirmation gets its positive button. takeIf yields null for the list, so nothing is
        // clicked then.
        waitForDialog { unsynced(it) || it.findViewById<View>(R.id.spinner_candidates) != null }
            .takeIf(unsynced)?.let(::positive)
        // This wait finds the list dialog in both cases: at once if it came first, or after the
        // confirmation was accepted.
        val list = waitForDialog { it.findViewById<View>(R.id.spinner_candidates) != null }
        val spinner = list.findViewById<Spinner>(R.id.spinner_candidates)!!
        // Picks the first spinner position whose item text contains site. With no match, first
        // throws NoSuchElementException.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString().contains(site) })
        positive(list)
        // Done once textView_development contains site. The null-safe chain keeps a missing view
        // from failing the wait.
        waitUntil("site shown") { view?.findViewById<TextView>(R.id.textView_development)?.text?.contains(site) == true }
    }

    private fun waitForDialog(which: (AlertDialog) -> Boolean): AlertDialog {
        // The latest dialog must be an AlertDialog that is showing and that which accepts. Earlier
        // dialogs are never examined.
        waitUntil("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && which(it) } == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun positive(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * A new BackendApi is signed in with the given password on each call. After a password change,
     * the new password must be passed here.
     */
    private fun currentUser(password: String) = BackendApi(ADAM, password).get("api/v3/current_user").asJsonObject

    @Test
    fun editedNameChangedPasswordAndSiteAreHeldByTheBackend() {
        activity.signIn(ADAM, "Admin#2024")
        val account = activity.openSettings().openAccount()

        account.editName("Adrian")
        // Polls the backend until FirstName holds the edited value, since the save may reach it
        // after the screen updates.
        waitUntil("name held") { currentUser("Admin#2024")["FirstName"].asString == "Adrian" }

        account.changePassword("Admin#2024", "Changed#2024a")
        // A successful request with the new password shows the change reached the backend. The
        // name saved before it is still held.
        assertEquals("Adrian", currentUser("Changed#2024a")["FirstName"].asString)

        account.changeSite("Elm Court")
        // After choosing the site, the last-accessed building for the account must have id 102.
        assertEquals(102, BackendApi(ADAM, "Changed#2024a").get("api/v3/users/last-accessed-building/app").asJsonObject["Id"].asInt)

        // The seeded state again, through the same screens.
        account.changeSite("Harbour Point")
        // The steps are undone in reverse order. The final name check uses the restored original
        // password.
        account.changePassword("Changed#2024a", "Admin#2024")
        account.editName("Adam")
        waitUntil("name held") { currentUser("Admin#2024")["FirstName"].asString == "Adam" }
    }

    @Test
    fun missingCurrentPasswordIsFlaggedUnderItsField() {
        activity.signIn(ADAM, "Admin#2024")
        val account = activity.openSettings().openAccount()

        // The current password is left empty while the new one is given twice.
        account.savePassword("", "Changed#2024a")

        assertNotNull(account.requireView().requireViewById<TextInputLayout>(R.id.inputLayout_current_password).error)
        // Only the current-password field carries an error. The new-password field stays clear.
        assertNull(account.requireView().requireViewById<TextInputLayout>(R.id.inputLayout_password).error)
    }

    @Test
    fun switchUserSignsInAsTheChosenUser() {
        activity.signIn()
        activity.openSettings().tap(R.string.settings_key_switch)
        val switch = activity.awaitScreen<SwitchUserFragment>()
        val list = switch.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        waitUntil("Adam in the list") {
            // Only children the RecyclerView has laid out are searched. The row is matched by its
            // location text equalling the account's e-mail.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textView_location)?.text?.toString() == ADAM }
            row != null
        }
        row!!.performClick()
        // The password prompt is told apart from other dialogs by its authenticate button.
        val dialog = waitForDialog { it.findViewById<View>(R.id.btn_authenticate) != null }
        dialog.findViewById<TextView>(R.id.inputEdit_password)!!.text = "Admin#2024"
        dialog.findViewById<View>(R.id.btn_authenticate)!!.performClick()

        // Allows up to 30 000 ms for the settings tab after switching. openAccount then confirms
        // the e-mail shown is the chosen account's.
        val account = activity.awaitScreen<SettingsTabFragment>(30_000).openAccount()
        waitUntil("Adam's account") { account.view?.findViewById<TextView>(R.id.textView_email)?.text?.toString() == ADAM }
    }
}
