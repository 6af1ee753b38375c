package galvito.android.arrival

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.firestore.FirestoreDocuments
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handoff.ui.HandoffScanFragment
import galvito.android.modules.parcels.ui.ParcelDetailsFragment
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import galvito.android.testing.AppTestRunner
import galvito.android.testing.BackendApi
import galvito.android.testing.CameraFrame
import galvito.android.testing.TestBackend
import galvito.android.testing.atBackend
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import java.time.Instant
import java.util.Random
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Arrival from the Arrival tab of a signed-in user: the billing gate and J9 (scan, overview, log and
 * notify).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArrivalTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.stub
        }
    }

    private val sam by lazy { BackendApi("sam.single@northgate.example", "Single#2024") }

    /** The parcels a test added at the backend replacement. */
    private val added = mutableListOf<String>()

    /** Later test classes share the backend replacement: its plan answers unpaid again, the added parcels go. */
    @After
    fun restoreBackend() {
        TestBackend.stub.setBillingPaid(false)
        added.forEach { atBackend("DELETE", "api/v3/parcels/$it") }
    }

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
        val activity = scanToOverview("Erin Walsh")
        notifyButton(activity).performClick()

        val parcel = loggedParcel("t-102-erin", "erin.walsh@mail.example")
        assertTrue(parcel.toString().contains("1Z999AA10123456784"))
    }

    /**
     * Paid plan, a single-mailroom site: the Arrival FAB, [recipient] picked from the list (the
     * text recogniser stand-in reads no label text), the barcode from camera frames of the label
     * image while the capture button is held, the overview.
     */
    private fun scanToOverview(recipient: String): CoreActivity {
        TestBackend.stub.setBillingPaid(true)
        val activity = start()
        activity.requireViewById<View>(R.id.fab_main).performClick()
        val scan = scanScreen(activity)
        val root = scan.requireView()

        val search = root.requireViewById<ViewGroup>(R.id.searchView_tenants)
        waitUntil("the recipient search") { search.isShown }
        (search.getChildAt(0) as EditText).setText(recipient.substringBefore(' ').lowercase())
        val row = waitFor("$recipient in the list") { findText(root.requireViewById(R.id.recyclerView_residents), recipient) }
        (row.parent as View).performClick()

        val capture = root.requireViewById<View>(R.id.button_capture_overlay)
        waitUntil("the manual barcode card") { root.requireViewById<View>(R.id.cardView_manual_barcode).isShown }
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        val frame = CameraFrame.of("labels/parcel-label.png")
        val counter = root.requireViewById<TextView>(R.id.textView_counter)
        waitUntil("the barcode read") { scan.analyze(frame); counter.isShown && counter.text == "1" }
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))

        val next = root.requireViewById<View>(R.id.button_next)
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
        added += parcelId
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

    private fun touch(action: Int): MotionEvent =
        SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 1f, 1f, 0) }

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

    private fun <T : Any> waitFor(what: String, timeoutMs: Long = 15_000, value: () -> T?): T {
        var found: T? = null
        waitUntil(what, timeoutMs) { found = value(); found != null }
        return found!!
    }
}
