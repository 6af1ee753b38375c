package galvito.android.arrival

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.store.preference.SharedPreferencesHelper
import com.google.firebase.firestore.FirestoreDocuments
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handoff.ui.HandoffScanFragment
import galvito.android.modules.parcels.ui.ParcelDetailsFragment
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomSheetDialog
import galvito.android.sync.inDb
import galvito.android.testing.AppTestRunner
import galvito.android.testing.BackendApi
import galvito.android.testing.CameraFrame
import galvito.android.testing.TestBackend
import galvito.android.testing.atBackend
import galvito.android.testing.clickText
import galvito.android.testing.signIn
import galvito.android.testing.syncUntil
import galvito.android.testing.touch
import galvito.android.testing.waitFor
import galvito.android.testing.waitUntil
import java.time.Instant
import java.util.Random
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Arrival from the Arrival tab of a signed-in user: the billing gate, a single arrival (scan, overview, log and
 * notify with a chosen template; a duplicate barcode warned at the scan), batch arrival (batch scan at a multi-mailroom site; a
 * refused identifier counter falling back to a random identifier) and
 * parcel details edited while logging.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArrivalTest {

    companion object {
        const val LABEL = "labels/parcel-label.png"
        const val DUPLICATION = "api/v3/parcel-config/duplication?development_id=102"
    }

    private val sam by lazy { BackendApi("sam.single@northgate.example", "Single#2024") }

    private fun start(email: String = "sam.single@northgate.example", password: String = "Single#2024"): CoreActivity {
        FirestoreDocuments.clear()
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.signIn(email, password)
        waitUntil("the Arrival FAB") { activity.findViewById<View>(R.id.fab_main)?.isShown == true }
        return activity
    }

    @Test
    fun unpaidPlanStopsArrivalAtTheGate() {
        TestBackend.stub.setBillingPaid(false)
        val activity = start()
        activity.requireViewById<View>(R.id.fab_main).performClick()
        val message = activity.getString(R.string.billing_exceeded_parcel_limit)
        waitUntil("the gate message") { findText(activity.window.decorView, message) != null }
        assertNull(find(activity, HandoffScanFragment::class.java))
    }

    @Test
    fun scannedParcelIsLoggedAndItsRecipientNotified() {
        // The label names Erin; the app finds her from the text it reads, not from the list.
        val activity = scanToOverview(null, label("Erin Walsh"))
        activity.requireViewById<View>(R.id.button_actions).performClick()
        val sheet = waitFor("the template sheet") { find(activity, MenuBottomSheetDialog::class.java)?.view }
        waitUntil("the site's template") { clickText(sheet, "Parcel waiting at reception") }

        val parcel = loggedParcel("t-102-erin", "erin.walsh@mail.example")
        assertTrue(parcel.toString().contains("1Z999AA10123456784"))
        assertEquals("tpl-102-delivery", FirestoreDocuments.inCollection("notifications").values.single()["templateId"])
        // Elm Court is single-mailroom: the Arrival tab counts the parcels scanned since the start of the day.
        val today = activity.getString(R.string.main_arrival_stat_held_single_heading, "1")
        waitUntil("one parcel scanned today") { activity.findViewById<TextView>(R.id.textView_stat)?.text.toString() == today }
    }

    @Test
    fun barcodeOfAParcelTheRecipientHasShowsTheDuplicateWarning() {
        // Another device turns duplicate detection on at Elm Court and has logged Erin's parcel.
        val id = "p-102-dup-" + UUID.randomUUID()
        assertEquals(200, atBackend("POST", DUPLICATION, """{"SiteScope":"PerSite","RecipientScope":"PerRecipient","Enabled":true}"""))
        assertEquals(200, atBackend(
            "POST", "api/v3_1/parcels",
            """{"Id":"$id","TenantId":"t-102-erin","SessionId":"s-$id","LoggedIn":"${Instant.now()}","Data":"1Z999AA10123456784","Courier":"UPS","DevelopmentId":102}"""
        ))
        val flags = FeatureFlags(SharedPreferencesHelper(ApplicationProvider.getApplicationContext()), RemoteConfigHelper())
        val warning = ApplicationProvider.getApplicationContext<Context>().getString(R.string.handoff_scan_error_parcel_exists)
        scanLabel("Erin Walsh", { waitUntil("the site's duplication setting") { flags.duplicationManagementEnabled } }) {
            findText(it.rootView, warning) != null
        }
    }

    @Test
    fun batchArrivalInAMultiMailroomSite() {
        // A parcel of Ben's on its way to site 101 (sent by another device); its label is scanned in a batch.
        val id = "p-101-batch-" + UUID.randomUUID()
        val barcode = "JD" + (100_000_000 + Random().nextInt(900_000_000))
        assertEquals(200, atBackend(
            "POST", "api/v3_1/parcels",
            """{"Id":"$id","TenantId":"t-101-ben","SessionId":"s-$id","LoggedIn":"${Instant.now()}","Data":"$barcode","Courier":"DPD","DevelopmentId":101}"""
        ))
        TestBackend.stub.setBillingPaid(true)
        val activity = start("nora.normal@northgate.example", "Normal#2024")
        // The app's sync window ends a second before its clock: a parcel sent just before sign-in comes with a later pass.
        syncUntil("the parcel on its way in the app") { inDb { it.parcelDao().entityExits(id) } }
        activity.requireViewById<View>(R.id.fab_main_two).performClick()
        val scan = scanScreen(activity)
        val capture = scan.requireView().requireViewById<View>(R.id.button_capture_overlay)
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        val frame = CameraFrame(code128(barcode))
        // The site asks for the details of each arrival.
        val details = waitFor("the parcel's details") {
            scan.analyze(frame)
            find(activity, ParcelDetailsFragment::class.java)?.takeIf { it.isResumed }
        }
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        submit(details)
        waitFor("Next") { scanScreen(activity).view?.findViewById<View>(R.id.button_next)?.takeIf { it.isShown } }.performClick()
        notifyButton(activity).performClick()

        val nora = BackendApi("nora.normal@northgate.example", "Normal#2024")
        waitUntil("the arrival at the backend", 45_000) {
            nora.get("api/v3_1/parcels/get_update?development_id=101").asJsonObject["Elements"].asJsonArray
                .map { it.asJsonObject }.first { it["Id"].asString == id }["Actions"]?.toString()?.contains("101") == true
        }
        val notification = FirestoreDocuments.inCollection("notifications").entries.single { it.value["tenantId"] == "t-101-ben" }
        assertNotNull(FirestoreDocuments.get("${notification.key}/parcels/$id"))
    }

    @Test
    fun refusedIdentifierCounterFallsBackToARandomIdentifier() {
        // Harbour Point numbers parcels from the site's counter, which now refuses (412) both the
        // identifier asked for with the recipient and the one asked for with the manual button.
        TestBackend.stub.setBillingPaid(true)
        val activity = start("nora.normal@northgate.example", "Normal#2024")
        val flags = FeatureFlags(SharedPreferencesHelper(ApplicationProvider.getApplicationContext()), RemoteConfigHelper())
        waitUntil("the site's counter setting") { flags.autoIncrementerEnabled }
        TestBackend.stub.answerNext("POST", "api/v3/parcel-config/generate-identifier", 412, 2)
        activity.requireViewById<View>(R.id.fab_main).performClick()
        val root = scanScreen(activity).requireView()
        pickRecipient(root, "Amelia Hart")
        // With the counter on, the manual button asks for an identifier instead of reading the field.
        val generate = root.requireViewById<View>(R.id.btn_manual_barcode)
        waitUntil("the manual barcode card") { generate.isShown && generate.isEnabled }
        generate.performClick()

        val code = root.requireViewById<EditText>(R.id.editText_code)
        waitUntil("a random identifier in the field, the screen taking input again") { code.text.matches(Regex("\\d{3,5}")) && generate.isEnabled }
        assertEquals(0, TestBackend.stub.callsLeft("POST", "api/v3/parcel-config/generate-identifier"))
    }

    @Test
    fun parcelDetailsEditReachesTheBackend() {
        val notes = "Left with the concierge"
        val activity = scanToOverview("Farah Khan")
        activity.requireViewById<View>(R.id.constrainLayout_tenant).performClick()
        waitFor("the parcel row") { activity.findViewById<View>(R.id.imageView_notes)?.takeIf { it.isShown } }.performClick()
        val details = waitFor("the details") { find(activity, ParcelDetailsFragment::class.java)?.takeIf { it.isResumed } }
        val model = model(details)
        details.requireView().requireViewById<EditText>(R.id.inputEdit_notes).apply { requestFocus(); setText(notes) }
        waitUntil("the notes in the form") { model.state.form.value.notes.value == notes }
        submit(details)
        notifyButton(activity).performClick()

        assertTrue(loggedParcel("t-102-farah", "farah.khan@mail.example").toString().contains(notes))
    }

    /**
     * Paid plan, a single-mailroom site: the Arrival FAB, [recipient] picked from the list (unless
     * null), the barcode (and text) from camera frames of [frame] while the capture button is held
     * until the scan screen's view shows [read]; [ready] runs once signed in.
     */
    private fun scanLabel(
        recipient: String?, ready: () -> Unit = {}, frame: CameraFrame = CameraFrame.of(LABEL), read: (View) -> Boolean
    ): CoreActivity {
        TestBackend.stub.setBillingPaid(true)
        val activity = start()
        ready()
        activity.requireViewById<View>(R.id.fab_main).performClick()
        val scan = scanScreen(activity)
        val root = scan.requireView()

        val search = root.requireViewById<ViewGroup>(R.id.searchView_tenants)
        waitUntil("the recipient search") { search.isShown }
        val capture = root.requireViewById<View>(R.id.button_capture_overlay)
        val barcodeStep = { root.requireViewById<View>(R.id.cardView_manual_barcode).isShown }
        if (recipient != null) {
            pickRecipient(root, recipient)
        } else {
            // Two-step site: the first hold reads the label's text for the recipient.
            capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
            waitUntil("the recipient read") { scan.analyze(frame); barcodeStep() }
            capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        }
        waitUntil("the manual barcode card", condition = barcodeStep)
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        waitUntil("the barcode read") { scan.analyze(frame); read(root) }
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        return activity
    }

    /** Picks [recipient] from the scan screen's recipient search. */
    private fun pickRecipient(root: View, recipient: String) {
        (root.requireViewById<ViewGroup>(R.id.searchView_tenants).getChildAt(0) as EditText).setText(recipient.substringBefore(' ').lowercase())
        val row = waitFor("$recipient in the list") { findText(root.requireViewById(R.id.recyclerView_residents), recipient) }
        (row.parent as View).performClick()
    }

    /** [scanLabel] until the barcode is counted, then Next to the overview. */
    private fun scanToOverview(recipient: String?, frame: CameraFrame = CameraFrame.of(LABEL)): CoreActivity {
        val activity = scanLabel(recipient, frame = frame) { root ->
            root.requireViewById<TextView>(R.id.textView_counter).let { it.isShown && it.text == "1" }
        }
        val next = scanScreen(activity).requireView().requireViewById<View>(R.id.button_next)
        waitUntil("Next") { next.isShown }
        next.performClick()
        notifyButton(activity)
        return activity
    }

    /**
     * The notification document for the recipient, the logged parcel in it (the one not seeded), and
     * the parcel and its barcode image at the backend.
     */
    private fun loggedParcel(tenantId: String, email: String): JsonObject {
        val (path, notification) = waitFor("the notification document") {
            FirestoreDocuments.inCollection("notifications").entries.firstOrNull()
        }
        assertEquals(tenantId, notification["tenantId"])
        assertEquals(email, notification["email"])
        val parcelId = waitFor("the notified parcel") {
            FirestoreDocuments.inCollection("$path/parcels").keys.map { it.substringAfterLast('/') }.firstOrNull { !it.startsWith("p-") }
        }
        val parcel = waitFor("the parcel at the backend", 45_000) { runCatching { sam.parcel(parcelId) }.getOrNull() }
        waitUntil("the barcode image at the backend") {
            sam.get("api/v3/parcels/$parcelId/images").asJsonObject["BarcodeImage"]?.isJsonPrimitive == true
        }
        return parcel
    }

    /** The details screen's view model, once it holds the parcel. */
    private fun model(details: ParcelDetailsFragment): ParcelDetailsViewModel {
        val model = ViewModelProvider(details.findNavController().getBackStackEntry(R.id.nav_graph_parcel_details))[ParcelDetailsViewModel::class.java]
        waitUntil("the parcel in its details") { model.state.parcel != null }
        return model
    }

    /** Submits the details once the screen holds the parcel and takes input. */
    private fun submit(details: ParcelDetailsFragment) {
        model(details)
        waitFor("Submit") { details.view?.findViewById<View>(R.id.button_submit)?.takeIf { it.isShown && it.isEnabled } }.performClick()
    }

    /** The shown scan screen (a new one after each return to it). */
    private fun scanScreen(activity: FragmentActivity) =
        waitFor("the scan screen") { find(activity, HandoffScanFragment::class.java)?.takeIf { it.isResumed } }

    private fun notifyButton(activity: CoreActivity) =
        waitFor("the overview") { activity.findViewById<View>(R.id.button_notify)?.takeIf { it.isShown } }

    /** The barcode label with [name] printed under it, as the camera sees it. */
    private fun label(name: String): CameraFrame {
        val code = CameraFrame.of(LABEL).toBitmap()
        return CameraFrame(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).run { drawBitmap(code, 80f, 20f, null); drawText(name, 80f, 300f, Paint().apply { textSize = 72f }) }
        })
    }

    /** A Code 128 label of [text] as the camera sees it. */
    private fun code128(text: String): Bitmap {
        val bars = Code128Writer().encode(text, BarcodeFormat.CODE_128, 600, 200)
        return Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 0 until bars.width) for (y in 0 until bars.height) if (bars[x, y]) setPixel(x + 100, y + 50, Color.BLACK)
        }
    }

    /** The fragment of [type] anywhere in the activity's fragment tree. */
    private fun <T : Fragment> find(activity: FragmentActivity, type: Class<T>): T? {
        fun search(fragments: List<Fragment>): Fragment? =
            fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else search(it.childFragmentManager.fragments) }
        return search(activity.supportFragmentManager.fragments)?.let(type::cast)
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
