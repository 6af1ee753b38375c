/*
 * Runs the outbound jobs of the single-mailroom site 102 through CoreActivity against the test
 * backend, then checks the backend's records. outboundTab gives each UI test a freshly signed-in
 * activity on the Outbound tab with camera permission granted. logAtBackend seeds a pending parcel
 * over raw HTTP, while pending and sam read the backend back. The first test relies on the stub's
 * billing being unpaid, and the photo test marks it paid first. The hand-over test signs with a
 * synthetic stroke and follows the batch to its stored signature and the history screen, and the
 * courier test runs as the admin from the Manage tab.
 */
package galvito.android.outbounds

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.outbounds.ui.log.OutboundScanFragment
import galvito.android.testing.awaitFragment
import galvito.android.testing.awaitRow
import galvito.android.testing.awaitText
import galvito.android.testing.startedBy
import galvito.android.testing.tapText
import galvito.android.testing.tapView
import galvito.android.testing.touch
import galvito.android.testing.waitFor
import galvito.android.testing.AppTestRunner
import galvito.android.testing.BackendApi
import galvito.android.testing.CameraFrame
import galvito.android.testing.TestBackend
import galvito.android.testing.atBackend
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The outbound jobs (log, hand-over to a courier, history, couriers) from the start, signed in on the single-mailroom site 102. */
@RunWith(AppTestRunner::class)
class OutboundTest {

    /**
     * The client for the single-site user is lazy, so only tests that read the backend as that
     * user build it.
     */
    private val sam by lazy { BackendApi("sam.single@northgate.example", "Single#2024") }

    @Test
    fun logFabShowsTheBillingGateWhenUnpaid() {
        val main = outboundTab()
        main.requireViewById<View>(R.id.fab_main_two).performClick()

        main.awaitText(main.getString(R.string.billing_exceeded_parcel_limit))
        // No started activity means the gate stopped the log screen from opening.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun loggedParcelReachesTheBackendWithItsPhoto() {
        TestBackend.stub.setBillingPaid(true)
        val main = outboundTab()
        // startedBy runs the click and returns the activity it launches; the log steps continue on
        // that activity.
        val log = main.startedBy { main.requireViewById<View>(R.id.fab_main_two).performClick() }

        log.tapView(R.id.inputLayout_from)
        // Picks the sender from the list the From field opens.
        log.tapText("Erin Walsh")
        val scan = log.awaitFragment(OutboundScanFragment::class.java)
        val capture = scan.requireView().requireViewById<View>(R.id.button_capture_overlay)
        // The capture overlay is held down while frames are fed and released once the form shows.
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        val frame = CameraFrame.of("labels/parcel-label.png")
        val identifier = waitFor("the parcel form") {
            // Frames go to the scanner only while its fragment is resumed. The block's value is
            // the identifier field once it is shown, and null before that.
            if (scan.isResumed) scan.analyze(frame)
            log.findViewById<TextView>(R.id.inputEdit_identifier)?.takeIf { it.isShown }
        }
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        identifier.requestFocus()
        // Replaces whatever the scan filled in with OUT-0001, the identifier the backend check
        // looks for.
        identifier.text = "OUT-0001"
        log.tapView(R.id.btn_add)
        log.tapView(R.id.btn_notify)

        waitUntil("the parcel with its photo at the backend", 30_000) {
            // Both checks run on the joined text of all pending batches, so OUT-0001 and an http
            // photo URL may come from different parcels.
            pending().let { it.contains("OUT-0001") && it.contains("\"ParcelBoxPhotoUrl\":\"http") }
        }
    }

    @Test
    fun parcelsHandedToACourierWithASignatureAreSent() {
        // Seeds a pending parcel for t-102-farah with tracking TRK-OUT-HAND-1, which the history
        // check later expects.
        logAtBackend("t-102-farah", "OUT-HAND-1")
        val main = outboundTab()
        val collect = main.startedBy { main.requireViewById<View>(R.id.fab_main).performClick() }

        // DPD is the courier the seeded parcel carries, as logAtBackend's comment states.
        collect.tapText("DPD")
        (collect.awaitText("Farah Khan").parent as View).requireViewById<View>(R.id.btn_select_all).performClick()
        collect.tapView(R.id.btn_collect)
        // waitFor returns the signer's name field once it is shown, and the driver's name is typed
        // into it.
        waitFor("the signature form") { collect.findViewById<TextView>(R.id.inputEdit_sign)?.takeIf { it.isShown } }.text = "Dee Driver"
        // The pad gets a stroke before the sign button is pressed.
        sign(collect.requireViewById(R.id.signature_pad))
        collect.requireViewById<View>(R.id.btn_sign).performClick()

        waitUntil("the parcel sent", 30_000) {
            // First wait: the sent batches of site 102 mention Farah Khan at all.
            sam.get("api/v3/outbound-parcels/sent/by-batch?development_id=102").toString().contains("Farah Khan")
        }
        waitUntil("the signature stored at the backend", 30_000) {
            val sent = sam.get("api/v3/outbound-parcels/sent/by-batch?development_id=102").toString()
            // The regex needs BatchId directly followed by TenantName Farah Khan in the JSON text,
            // so field order matters; with no match, !! throws a NullPointerException.
            val batch = Regex("\"BatchId\":\"([^\"]+)\",\"TenantName\":\"Farah Khan\"").find(sent)!!.groupValues[1]
            // Takes the SignatureId of the first parcel in that batch's details.
            val signature = sam.get("api/v3/outbound-parcels/sent/details/$batch").asJsonArray[0].asJsonObject["SignatureId"].asString
            // The stored signature blob must answer 200 at the backend.
            atBackend("GET", "blob/outbound-signature/$signature") == 200
        }
        // The sent batch in the history, with the signature the app downloads from the backend.
        val history = main.startedBy { main.requireViewById<View>(R.id.linearLayout_history).performClick() }
        // Switches the history to collected parcels before opening Farah Khan's batch.
        history.tapText(history.getString(R.string.parcel_item_status_collected))
        history.tapText("Farah Khan")
        history.awaitText("TRK-OUT-HAND-1")
        history.tapView(R.id.imageView_signature)
        waitUntil("the signature shown", 30_000) {
            // Any showing dialog whose imageView_photo has a drawable means the downloaded
            // signature is on screen.
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<ImageView>(R.id.imageView_photo)?.drawable != null }
        }
    }

    @Test
    fun historyShowsAPendingBatchAndItsParcel() {
        // The explicit tracking TRK-HIST-1 is the text tapped to open the parcel, whose barcode
        // OUT-HIST-1 must then show.
        logAtBackend("t-102-daniel", "OUT-HIST-1", "TRK-HIST-1")
        val main = outboundTab()
        val history = main.startedBy { main.requireViewById<View>(R.id.linearLayout_history).performClick() }

        history.tapText("Daniel Reyes")
        history.tapText("TRK-HIST-1")
        history.awaitText("OUT-HIST-1")
    }

    @Test
    fun courierIsCreatedAndDeleted() {
        // This test builds its own activity instead of using outboundTab, because it signs in as
        // the admin and goes to the Manage tab.
        val main = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        main.signIn("adam.admin@northgate.example", "Admin#2024")
        main.requireViewById<BottomNavigationView>(R.id.navigation_main).selectedItemId = R.id.Manage
        val couriers = main.startedBy { main.tapView(R.id.linearLayout_couriers) }
        // Reads client 7's couriers as one string; contains finds the name anywhere in it.
        fun atBackend() = BackendApi().get("api/v3/couriers?client_id=7").toString()

        couriers.tapView(R.id.fab)
        waitFor("the courier form") { couriers.findViewById<TextView>(R.id.inputEdit_name)?.takeIf { it.isShown } }.text = "Parcelforce"
        couriers.requireViewById<View>(R.id.btn_create).performClick()
        waitUntil("the courier at the backend") { atBackend().contains("Parcelforce") }

        // A long press on the courier's row brings up the dialog whose accept button is tapped
        // next.
        couriers.awaitRow("Parcelforce").performLongClick()
        couriers.tapText(couriers.getString(R.string.outbound_courier_manage_delete_dialog_accept))
        waitUntil("the courier deleted") { !atBackend().contains("Parcelforce") }
    }

    private fun outboundTab(): CoreActivity {
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        // Camera permission is granted before sign-in, ahead of any scan screen the test opens
        // later.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.signIn("sam.single@northgate.example", "Single#2024")
        activity.requireViewById<BottomNavigationView>(R.id.navigation_main).selectedItemId = R.id.Outbound
        // The second FAB being shown is taken as the outbound tab having loaded.
        waitUntil("the outbound tab") { activity.findViewById<View>(R.id.fab_main_two)?.isShown == true }
        return activity
    }

    /** The pending outbound parcels of site 102, with their photo URLs once uploaded. */
    private fun pending(): String {
        val batches = sam.get("api/v3/outbound-parcels/pending/by-batch?development_id=102").toString()
        // Joins the details of every pending batch, separated by ", ", into one string; with no
        // batches the result is empty.
        return Regex("\"BatchId\":\"([^\"]+)\"").findAll(batches)
            .joinToString { sam.get("api/v3/outbound-parcels/pending/details/${it.groupValues[1]}").toString() }
    }

    /** A pending outbound parcel of [tenant] (courier DPD), logged earlier on site 102. */
    private fun logAtBackend(tenant: String, barcode: String, tracking: String = "TRK-$barcode") {
        // The password is sent as the lowercase hex SHA-512 digest that sha512 builds.
        val login = """{"Email":"sam.single@northgate.example","Password":"${sha512("Single#2024")}"}"""
        // Takes accessToken from the raw response text; the !! fails if no token appears.
        val token = Regex("\"accessToken\":\"([^\"]+)\"").find(post("auth/token", login, null))!!.groupValues[1]
        // Posts a one-element array. Fresh random Id and BatchId values put each seeded parcel in
        // its own batch.
        post(
            "api/v3/outbound-parcels",
            """[{"Id":"${UUID.randomUUID()}","BatchId":"${UUID.randomUUID()}","LoggedIn":"2026-01-06T10:00:00.000Z",""" +
                """"LoggedInBy":"u-normal-sam","TenantId":"$tenant","CourierId":2,"Barcode":"$barcode","TrackingNumber":"$tracking"}]""",
            token
        )
    }

    /**
     * Plain JSON POST to the stub backend; token is null only for the sign-in call.
     */
    private fun post(path: String, body: String, token: String?): String {
        val connection = URL(TestBackend.stub.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Any status other than 200 fails the test, with the path as the assertion message.
        assertEquals(path, 200, connection.responseCode)
        return connection.inputStream.reader().use { it.readText() }
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so the 64-byte digest gives 128
     * characters.
     */
    private fun sha512(text: String) =
        MessageDigest.getInstance("SHA-512").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** A stroke across the signature pad. */
    private fun sign(pad: View) {
        // Every event carries t as its down time, which marks all of them as one gesture.
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Ten moves, 10 ms apart, each step 8 px right and 5 px down, from (10, 10) to (90, 60).
        // The up event then lands at that last point at t + 120.
        for (i in 1..10) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10f + i * 8, 10f + i * 5, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 90f, 60f, 0))
    }
}
