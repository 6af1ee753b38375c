/*
 * Drives the app end to end under Robolectric, starting from CoreActivity's launch and signing in
 * seeded staff. It then reaches history, session history, audit scanning, recipient management and
 * staff management by tapping real views. Most tests start from heldParcels, which signs in and
 * opens the history list from the held-parcels count, or from manageTab, which signs in and
 * selects the Manage tab in the bottom navigation. Results are read from the visible texts through
 * listed, or from the backend replacement through BackendApi. BackendApi checks follow every
 * create, edit and delete, so each step is proven to have been sent. The barcodes, accounts and
 * site ids used here come from the backend's seed.
 */
package galvito.android.records

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.history.ui.HistoryFilterView
import galvito.android.modules.history.ui.HistoryFragment
import galvito.android.modules.manageRecipients.ui.ManageRecipientsFragment
import galvito.android.modules.manageRecipients.ui.components.DetailedSwitch
import galvito.android.modules.manageRecipients.ui.manageRecipient.ManageRecipientContainerFragment
import galvito.android.modules.manageRecipients.ui.manageRecipient.RecipientFormFragment
import galvito.android.modules.manageUsers.ui.DisplayUserFragment
import galvito.android.modules.manageUsers.ui.EditUserFragment
import galvito.android.modules.manageUsers.ui.ManageUsersFragment
import galvito.android.modules.parcels.ui.ParcelDetailsContainerFragment
import galvito.android.modules.scan.ui.ScanFragment
import galvito.android.modules.ui.molecules.searchSelector.SearchSelector
import galvito.android.testing.AppTestRunner
import galvito.android.testing.BackendApi
import galvito.android.testing.CameraFrame
import galvito.android.testing.awaitFragment
import galvito.android.testing.awaitRow
import galvito.android.testing.awaitText
import galvito.android.testing.backTo
import galvito.android.testing.search
import galvito.android.testing.shownFragment
import galvito.android.testing.startedBy
import galvito.android.testing.tapMenu
import galvito.android.testing.tapText
import galvito.android.testing.tapView
import galvito.android.testing.texts
import galvito.android.testing.touch
import galvito.android.testing.waitFor
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import galvito.android.testing.syncUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Records and administration (history, sessions, audit, recipients, staff) from the app's start, signed in as seeded staff. */
@RunWith(AppTestRunner::class)
class RecordsTest {

    @Test
    fun historySearchFindsHeldParcelsByRecipientName() {
        // heldParcels returns only after at least one barcode is listed, so the search runs
        // against a populated list rather than one still loading.
        val history = heldParcels()
        history.search("Amelia")
        // listed returns a set, so row order and repeated rows do not matter. Exactly the two
        // expected barcodes must remain, and nothing else.
        waitUntil("Amelia's two parcels only") { listed(history) == setOf("JD0001001", "JD0001002") }
    }

    @Test
    fun historyListStillUpdatesAfterTheAppReturnsFromTheBackground() {
        // The controller is kept, not only the activity, so the test can drive lifecycle steps on
        // the same activity that hosts the history screen.
        val core = Robolectric.buildActivity(CoreActivity::class.java).setup()
        val history = heldParcels(core)
        // A full pause, stop, restart and resume cycle on one activity. The search after it checks
        // that the list still answers new queries once the app is back in the foreground.
        core.pause().stop().restart().resume()
        history.search("Amelia")
        waitUntil("Amelia's two parcels only") { listed(history) == setOf("JD0001001", "JD0001002") }
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone tall enough to show the status list below the date ranges
    fun historyFilterDrawerLimitsTheSearchToTheTickedStatuses() {
        val history = heldParcels()
        // tapFilter opens the filter drawer when it is closed, then clicks the visible view whose
        // text is the given string resource. Calling it again while the drawer is still open does
        // not touch the menu a second time.
        fun tapFilter(name: Int) {
            val drawer = history.requireView().requireViewById<DrawerLayout>(R.id.drawer)
            // The menu is tapped only when the END drawer is closed, so a call made with the
            // drawer already open leaves it as it is.
            if (!drawer.isDrawerOpen(GravityCompat.END)) history.tapMenu(R.id.action_filter)
            // No frames are drawn here, so the drawer's slide is stepped as drawing would step it.
            waitUntil("the filter drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.END) }
            // The filter panel is found among the drawer's direct children by its type, not by an
            // id.
            val filters = drawer.children.first { it is HistoryFilterView }
            // findViewsWithText can return labels that are not on screen. Only the first shown
            // match is clicked, and waitFor keeps looking until one is shown.
            waitFor(history.getString(name)) {
                ArrayList<View>().also { filters.findViewsWithText(it, history.getString(name), View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }
            }.performClick()
        }
        // The seeded parcels are all held: with only "collected" ticked none is found.
        tapFilter(R.string.history_list_drawer_filter_collected)
        // A parcel opened and closed in between leaves the ticks as they were. The app sends the
        // filter after 500 ms without another change, so the parcel is opened after a pause.
        val ticked = System.currentTimeMillis()
        // The wait asks for more than 1 500 ms of wall-clock time, three times the 500 ms quiet
        // period described above, so the tick has been sent before the parcel is opened.
        waitUntil("a pause after the tick") { System.currentTimeMillis() - ticked > 1_500 }
        // Opens whichever barcode listed's set yields first. Only one parcel is needed to leave
        // the history screen and come back.
        history.requireActivity().tapText(listed(history).first())
        history.requireActivity().awaitFragment(ParcelDetailsContainerFragment::class.java)
        history.requireActivity().backTo(HistoryFragment::class.java)
        // Unticking held after the round trip leaves collected as the only ticked status. The
        // empty list expected next therefore also depends on the earlier tick having survived the
        // parcel round trip.
        tapFilter(R.string.history_list_drawer_filter_held)
        waitUntil("no held parcel listed") { listed(history).isEmpty() }
    }

    @Test
    fun sessionHistoryOpensASessionAndItsParcel() {
        // This test signs in with a different seeded account directly, instead of using
        // heldParcels.
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        activity.signIn("sam.single@northgate.example", "Single#2024")
        // findViewById can return null before the main screen is inflated, hence the safe call.
        // The stat view is used only once it is shown.
        val held = waitFor("the held parcels") { activity.findViewById<View>(R.id.stat_parcels_held)?.takeIf { it.isShown } }
        // Waits up to 30 000 ms until some text inside the stat parses as a number above zero.
        // Texts that are not numbers count as 0, so a label next to the count never satisfies the
        // wait.
        waitUntil("the held parcels counted", 30_000) { texts(held).any { (it.toIntOrNull() ?: 0) > 0 } }
        // history is the result startedBy gives for the click. The taps and the text check below
        // all run on it.
        val history = activity.startedBy { held.performClick() }

        // A recipient row is tapped, then a carrier entry, and the barcode of the parcel in that
        // session must appear.
        history.tapText("Daniel Reyes")
        history.tapText("DPD")
        history.awaitText("JD0002001")
    }

    @Test
    fun auditScanOfASeededBarcodeOpensItsParcel() {
        val activity = manageTab()
        // The camera permission is granted on the shadow application before the main button opens
        // the scan screen.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.requireViewById<View>(R.id.fab_main).performClick()
        val scan = activity.awaitFragment(ScanFragment::class.java)
        val capture = scan.requireView().requireViewById<View>(R.id.button_capture_overlay)
        // The capture overlay gets a DOWN touch before any frame is fed. The matching UP is sent
        // only after the parcel screen has appeared.
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        // label draws the barcode into a bitmap, and CameraFrame carries that bitmap as the frame
        // given to the scanner.
        val frame = CameraFrame(label("JD0001001"))
        // The backend's audit answers one parcel for the barcode, so the app opens it directly.
        waitFor("the parcel details") {
            // The same frame is fed on every pass while the scan fragment is resumed. Once the app
            // moves to the parcel screen the fragment is no longer resumed, and feeding stops.
            if (scan.isResumed) scan.analyze(frame)
            // The wait ends as soon as shownFragment returns a non-null parcel details screen.
            activity.shownFragment(ParcelDetailsContainerFragment::class.java)
        }
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
    }

    @Test
    fun recipientIsCreatedEditedAndDeletedAtTheBackend() {
        val activity = manageTab()
        // BackendApi reads the backend's state directly, apart from the app's screens.
        val backend = BackendApi()
        // The recipient update list for development 101 is turned into one string. Every later
        // check is a plain substring match on the whole response.
        fun atBackend() = backend.get("api/v3/tenants/get_update?development_id=101").toString()

        activity.tapView(R.id.linearLayout_residents)
        activity.tapView(R.id.fab)
        activity.tapView(R.id.card_tenant)
        val form = activity.awaitFragment(RecipientFormFragment::class.java).requireView()
        val sms = form.requireViewById<DetailedSwitch>(R.id.switch_sms)
        val sites = form.requireViewById<SearchSelector>(R.id.searchSelector_additional_sites)
        // The form is filled only after its setup is finished. That means a non-empty list of
        // additional sites and a disabled SMS switch, which the label ties to the unpaid plan.
        waitUntil("the form set up: the sites listed, no SMS on the unpaid plan") { !sites.items.isNullOrEmpty() && sms.isEnabled == false }
        form.requireViewById<TextView>(R.id.inputEdit_name).text = "Quinn"
        form.requireViewById<TextView>(R.id.inputEdit_lastName).text = "Harper"
        form.requireViewById<TextView>(R.id.inputEdit_email).text = "quinn.harper@mail.example"
        form.requireViewById<View>(R.id.btn_submit).performClick()
        // Checked at the backend rather than on screen, so the create must have been sent, not
        // merely accepted by the form.
        syncUntil("the recipient at the backend") { atBackend().contains("quinn.harper@mail.example") }

        // After submitting, the app shows the recipient's container screen. Its edit action opens
        // the same form fragment again, which is awaited next.
        activity.awaitFragment(ManageRecipientContainerFragment::class.java).tapMenu(R.id.action_edit)
        val edit = activity.awaitFragment(RecipientFormFragment::class.java).requireView()
        edit.requireViewById<TextView>(R.id.inputEdit_lastName).text = "Harper-Lee"
        edit.requireViewById<View>(R.id.btn_submit).performClick()
        syncUntil("the edit at the backend") { atBackend().contains("Harper-Lee") }

        // backTo returns the recipients list, and the search narrows it so the edited row can be
        // found.
        activity.backTo(ManageRecipientsFragment::class.java).search("Quinn")
        // The row is long-pressed before the list's bin action and the yes button of the
        // confirmation dialog are used.
        activity.awaitRow("Quinn Harper-Lee").performLongClick()
        activity.awaitFragment(ManageRecipientsFragment::class.java).tapMenu(R.id.action_bin)
        activity.tapText(activity.getString(R.string.dialog_yes))
        // Deletion is shown by the e-mail no longer appearing anywhere in the response.
        syncUntil("the recipient deleted at the backend") { !atBackend().contains("quinn.harper@mail.example") }
    }

    @Test
    fun recipientFormRequiresNamesAndEmailAndTakesAnyDialCode() {
        val activity = manageTab()
        activity.tapView(R.id.linearLayout_residents)
        activity.tapView(R.id.fab)
        activity.tapView(R.id.card_tenant)
        val form = activity.awaitFragment(RecipientFormFragment::class.java).requireView()
        form.requireViewById<TextView>(R.id.inputEdit_lastName).text = "Harper"
        // A dial code with a 0 in it is kept whole.
        val phone = form.requireViewById<TextView>(R.id.inputEdit_phone)
        // The text is set and read back at once, so anything that rewrites the field's input would
        // fail this assertion before the submit.
        phone.text = "+30 6912345678"
        assertEquals("+30 6912345678", phone.text.toString())
        // Submitted with the first name and e-mail left empty and no location chosen.
        form.requireViewById<View>(R.id.btn_submit).performClick()

        val required = listOf(R.id.inputLayout_firstName, R.id.inputLayout_lastName, R.id.inputLayout_email, R.id.inputLayout_location)
        // The booleans follow the order of required: first name, last name, e-mail, location.
        // Errors are expected on the first name and the e-mail only.
        assertEquals(listOf(true, false, true, false), required.map { form.requireViewById<TextInputLayout>(it).error != null })
        // A form that failed validation stays on screen.
        assertNotNull(activity.shownFragment(RecipientFormFragment::class.java))
    }

    @Test
    fun staffUserIsCreatedEditedAndDeletedAtTheBackend() {
        val activity = manageTab()
        val backend = BackendApi()
        // The users search for development 101, used as one string for substring checks.
        fun atBackend() = backend.get("api/v3/users/search?development_id=101").toString()

        activity.tapView(R.id.linearLayout_users)
        activity.tapView(R.id.fab)
        val edit = activity.awaitFragment(EditUserFragment::class.java)
        edit.requireView().requireViewById<TextView>(R.id.inputEdit_email).text = "stan.staff@northgate.example"
        edit.requireView().requireViewById<TextView>(R.id.inputEdit_firstName).text = "Stan"
        edit.requireView().requireViewById<TextView>(R.id.inputEdit_lastName).text = "Staff"
        // Staff creation is sent through a toolbar menu item, not a submit button.
        edit.tapMenu(R.id.action_create)
        syncUntil("the user at the backend") { atBackend().contains("stan.staff@northgate.example") }

        // After creation the app shows the new user's display screen, which is awaited before
        // going back to the list.
        activity.awaitFragment(DisplayUserFragment::class.java)
        activity.backTo(ManageUsersFragment::class.java).search("Stan")
        activity.awaitRow("Stan Staff").performClick()
        activity.awaitFragment(DisplayUserFragment::class.java).tapMenu(R.id.action_edit)
        val change = activity.awaitFragment(EditUserFragment::class.java)
        change.requireView().requireViewById<TextView>(R.id.inputEdit_lastName).text = "Stafford"
        change.tapMenu(R.id.action_save)
        syncUntil("the edit at the backend") { atBackend().contains("Stafford") }

        activity.backTo(ManageUsersFragment::class.java).search("Stan")
        activity.awaitRow("Stan Stafford").performLongClick()
        activity.awaitFragment(ManageUsersFragment::class.java).tapMenu(R.id.action_bin)
        activity.tapText(activity.getString(R.string.dialog_yes))
        syncUntil("the user deleted at the backend") { !atBackend().contains("stan.staff@northgate.example") }
    }

    @Test
    fun nonManagerCannotManageStaff() {
        // Signs in with a non-manager account instead of the default administrator.
        val activity = manageTab("nora.normal@northgate.example", "Normal#2024")
        activity.tapView(R.id.linearLayout_users)
        val users = activity.awaitFragment(ManageUsersFragment::class.java)
        activity.awaitText(activity.getString(R.string.manage_users_error_insufficient))
        // Besides the error text, the add button must not be on screen.
        assertFalse(users.requireView().requireViewById<View>(R.id.fab).isShown)
    }

    /** The history screen opened from the held parcels count, once it lists parcels. */
    private fun heldParcels(core: ActivityController<CoreActivity> = Robolectric.buildActivity(CoreActivity::class.java).setup()): HistoryFragment {
        // With the default argument a fresh activity is built here. Passing a controller lets the
        // caller keep control of the activity's lifecycle.
        val activity = core.get()
        activity.signIn()
        activity.tapView(R.id.stat_parcels_held)
        // Returns only once listed finds at least one barcode.
        return activity.awaitFragment(HistoryFragment::class.java).also { history -> waitUntil("held parcels listed") { listed(history).isNotEmpty() } }
    }

    /** The barcodes of the parcels the history screen shows. */
    private fun listed(history: HistoryFragment) = texts(history.requireView()).filter { it.startsWith("JD000") }.toSet()

    /** A Code 128 label of [barcode] on a white card. */
    private fun label(barcode: String): Bitmap {
        // The code is encoded at 600 by 200 into a 640 by 240 bitmap. With the offset of 20 below,
        // a matrix of that size leaves a 20-pixel white margin on every side, since 640 - 600 = 40
        // split evenly.
        val matrix = Code128Writer().encode(barcode, BarcodeFormat.CODE_128, 600, 200)
        return Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // Only set cells of the matrix are painted black. Everything else keeps the white
            // filled in by eraseColor.
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) if (matrix[x, y]) setPixel(x + 20, y + 20, Color.BLACK)
        }
    }

    /**
     * Defaults to the administrator account. Other tests pass a different account to check
     * permissions.
     */
    private fun manageTab(email: String = "adam.admin@northgate.example", password: String = "Admin#2024"): FragmentActivity {
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        activity.signIn(email, password)
        // Setting selectedItemId selects the Manage tab as a tap would, including the navigation
        // listener.
        activity.requireViewById<BottomNavigationView>(R.id.navigation_main).selectedItemId = R.id.Manage
        // The history entry of the Manage tab being shown is taken as the sign that the tab is
        // ready.
        waitUntil("the Manage tab") { activity.findViewById<View>(R.id.linearLayout_history)?.isShown == true }
        return activity
    }
}
