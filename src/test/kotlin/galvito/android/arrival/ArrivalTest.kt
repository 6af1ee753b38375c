package galvito.android.arrival

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.firebase.firestore.FirestoreDocuments
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handoff.ui.HandoffScanFragment
import galvito.android.testing.CameraFrame
import galvito.android.testing.TestBackend
import galvito.android.testing.BackendApi
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J9: from the Arrival tab of a signed-in user, through the billing gate, scan, overview and log. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArrivalTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.stub
        }
    }

    @After
    fun freshProcess() {
        // The next test starts its own App in this JVM: this one's Firebase apps, documents and plan go.
        FirebaseApp.clearInstancesForTest()
        FirestoreDocuments.clear()
        TestBackend.stub.setBillingPaid(false)
    }

    private fun start(email: String = "sam.single@northgate.example", password: String = "Single#2024"): CoreActivity {
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // On a device ML Kit's init provider does this; Robolectric runs no content providers.
        MlKitContext.initializeIfNeeded(activity.application)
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
        waitUntil("the gate message") { textShown(activity.window.decorView, message) }
        assertNull(find(activity, HandoffScanFragment::class.java))
    }

    @Test
    fun scannedParcelIsLoggedAndItsRecipientNotified() {
        val activity = scanToOverview()
        notifyButton(activity).performClick()

        val parcel = loggedParcel()
        assertTrue(parcel.toString().contains("1Z999AA10123456784"))
    }

    /** The notification of the logged parcel, and the parcel and its barcode image at the backend. */
    private fun loggedParcel(
        tenantId: String = "t-102-erin",
        email: String = "erin.walsh@mail.example",
        user: BackendApi = BackendApi("sam.single@northgate.example", "Single#2024"),
    ): JsonObject {
        val (path, notification) = waitFor("the notification document") {
            FirestoreDocuments.inCollection("notifications").entries.firstOrNull()
        }
        assertEquals(tenantId, notification["tenantId"])
        assertEquals(email, notification["email"])
        val parcelId = waitFor("the notified parcel") {
            FirestoreDocuments.inCollection("$path/parcels").keys.firstOrNull()?.substringAfterLast('/')
        }
        val parcel = waitFor("the parcel at the backend") { runCatching { user.parcel(parcelId) }.getOrNull() }
        waitUntil("the barcode image at the backend") {
            user.get("api/v3/parcels/$parcelId/images").asJsonObject["BarcodeImage"]?.isJsonPrimitive == true
        }
        return parcel
    }

    @Test
    fun batchArrivalInAMultiMailroomSite() {
        val activity = scanToOverview("nora.normal@northgate.example", "Normal#2024", R.id.fab_main_two, "Ben Okafor")
        notifyButton(activity).performClick()

        val parcel = loggedParcel("t-101-ben", "ben.okafor@mail.example", BackendApi("nora.normal@northgate.example", "Normal#2024"))
        assertTrue(parcel.toString().contains("1Z999AA10123456784"))
    }

    @Test
    fun parcelDetailsEditReachesTheBackend() {
        val activity = scanToOverview()
        activity.requireViewById<View>(R.id.constrainLayout_tenant).performClick()
        waitFor("the parcel row") { activity.findViewById<View>(R.id.imageView_notes)?.takeIf { it.isShown } }.performClick()
        val notes = waitFor("the details") { activity.findViewById<EditText>(R.id.inputEdit_notes)?.takeIf { it.isShown } }
        notes.setText("Left with the concierge")
        activity.requireViewById<View>(R.id.button_submit).performClick()
        notifyButton(activity).performClick()

        assertTrue(loggedParcel().toString().contains("Left with the concierge"))
    }

    /**
     * Paid plan: signed in, an Arrival FAB, the recipient picked from the list (the label's text finds
     * no one: the text recogniser stand-in reads nothing), the barcode from camera frames of the label
     * image while the capture button is held (after the recipient, or first in a batch), the overview.
     */
    private fun scanToOverview(
        email: String = "sam.single@northgate.example",
        password: String = "Single#2024",
        fab: Int = R.id.fab_main,
        recipient: String = "Erin Walsh",
    ): CoreActivity {
        TestBackend.stub.setBillingPaid(true)
        val activity = start(email, password)
        activity.requireViewById<View>(fab).performClick()
        val scan = waitFor("the scan screen") { find(activity, HandoffScanFragment::class.java)?.takeIf { it.isResumed } }
        val root = scan.requireView()
        val batch = fab == R.id.fab_main_two

        fun pickRecipient() {
            val search = root.requireViewById<ViewGroup>(R.id.searchView_tenants)
            waitUntil("the recipient search") { search.isShown }
            (search.getChildAt(0) as EditText).setText(recipient.substringBefore(' ').lowercase())
            val row = waitFor("$recipient in the list") { findText(root.requireViewById(R.id.recyclerView_residents), recipient) }
            (row.parent as View).performClick()
        }

        fun captureBarcode(done: () -> Boolean) {
            val capture = root.requireViewById<View>(R.id.button_capture_overlay)
            waitUntil("the manual barcode card") { root.requireViewById<View>(R.id.cardView_manual_barcode).isShown }
            capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
            val frame = CameraFrame.of("labels/parcel-label.png")
            waitUntil("the barcode read") { scan.analyze(frame); done() }
            capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        }

        val counter = root.requireViewById<TextView>(R.id.textView_counter)
        if (batch) {
            captureBarcode { root.requireViewById<View>(R.id.searchView_tenants).isShown }
            pickRecipient()
            waitUntil("the parcel counted") { counter.isShown && counter.text.startsWith("1/") }
        } else {
            pickRecipient()
            captureBarcode { counter.isShown && counter.text == "1" }
        }

        val next = root.requireViewById<View>(R.id.button_next)
        waitUntil("Next") { next.isShown }
        next.performClick()
        notifyButton(activity)
        return activity
    }

    private fun notifyButton(activity: CoreActivity) =
        waitFor("the overview") { activity.findViewById<View>(R.id.button_notify)?.takeIf { it.isShown } }

    private fun touch(action: Int): MotionEvent =
        SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 1f, 1f, 0) }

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

    private fun textShown(view: View, text: String) = findText(view, text) != null

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        var found: T? = null
        waitUntil(what) { found = value(); found != null }
        return found!!
    }
}
