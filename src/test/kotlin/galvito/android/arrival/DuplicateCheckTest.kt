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
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.store.preference.SharedPreferencesHelper
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handoff.ui.HandoffScanFragment
import galvito.android.testing.AppTestRunner
import galvito.android.testing.CameraFrame
import galvito.android.testing.TestBackend
import galvito.android.testing.atBackend
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import java.time.Instant
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 7's duplicate check: a barcode of a parcel the recipient already has is refused at the scan. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicateCheckTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.stub
        }
    }

    private val parcelId = "p-102-dup-" + UUID.randomUUID()

    /** Later test classes share the backend replacement: its seed state comes back. */
    @After
    fun restoreBackend() {
        TestBackend.stub.setBillingPaid(false)
        atBackend("DELETE", "api/v3/parcels/$parcelId")
        atBackend("POST", "api/v3/parcel-config/duplication?development_id=102",
            """{"SiteScope":"PerSite","RecipientScope":"PerRecipient","Enabled":false}""")
    }

    @Test
    fun scannedBarcodeOfAParcelTheRecipientHasShowsTheDuplicateWarning() {
        // Another device turns duplicate detection on at Elm Court and has logged Erin's parcel.
        assertEquals(200, atBackend("POST", "api/v3/parcel-config/duplication?development_id=102",
            """{"SiteScope":"PerSite","RecipientScope":"PerRecipient","Enabled":true}"""))
        assertEquals(200, atBackend(
            "POST", "api/v3_1/parcels",
            """{"Id":"$parcelId","TenantId":"t-102-erin","SessionId":"s-$parcelId","LoggedIn":"${Instant.now()}","Data":"1Z999AA10123456784","Courier":"UPS","DevelopmentId":102}"""
        ))
        TestBackend.stub.setBillingPaid(true)
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.signIn("sam.single@northgate.example", "Single#2024")
        val flags = FeatureFlags(SharedPreferencesHelper(activity), RemoteConfigHelper())
        waitUntil("the site's duplication setting") { flags.duplicationManagementEnabled }
        waitUntil("the Arrival FAB") { activity.findViewById<View>(R.id.fab_main)?.isShown == true }
        activity.requireViewById<View>(R.id.fab_main).performClick()

        val scan = waitFor("the scan screen") { find(activity)?.takeIf { it.isResumed } }
        val root = scan.requireView()
        val search = root.requireViewById<ViewGroup>(R.id.searchView_tenants)
        waitUntil("the recipient search") { search.isShown }
        (search.getChildAt(0) as EditText).setText("erin")
        val row = waitFor("Erin in the list") { findText(root.requireViewById(R.id.recyclerView_residents), "Erin Walsh") }
        (row.parent as View).performClick()
        waitUntil("the manual barcode card") { root.requireViewById<View>(R.id.cardView_manual_barcode).isShown }
        val capture = root.requireViewById<View>(R.id.button_capture_overlay)
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        val frame = CameraFrame.of("labels/parcel-label.png")
        val warning = activity.getString(R.string.handoff_scan_error_parcel_exists)
        waitUntil("the duplicate warning") { scan.analyze(frame); findText(activity.window.decorView, warning) != null }
        capture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
    }

    private fun find(activity: FragmentActivity): HandoffScanFragment? {
        fun search(fragments: List<Fragment>): Fragment? =
            fragments.firstNotNullOfOrNull { it as? HandoffScanFragment ?: search(it.childFragmentManager.fragments) }
        return search(activity.supportFragmentManager.fragments) as HandoffScanFragment?
    }

    private fun touch(action: Int): MotionEvent =
        SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 1f, 1f, 0) }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        var found: T? = null
        waitUntil(what) { found = value(); found != null }
        return found!!
    }
}
