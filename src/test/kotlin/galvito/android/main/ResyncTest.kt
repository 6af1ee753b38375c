package galvito.android.main

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.main.ui.ArrivalTabFragment
import galvito.android.modules.main.ui.components.StatisticCard
import galvito.android.sync.inDb
import galvito.android.testing.AppTestRunner
import galvito.android.testing.atBackend
import galvito.android.testing.awaitScreen
import galvito.android.testing.openSettings
import galvito.android.testing.screen
import galvito.android.testing.signIn
import galvito.android.testing.tap
import galvito.android.testing.waitUntil
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * Syncing from the main screen of the owner at site 101: a recipient another device adds at the
 * backend replacement reaches the Arrival tab's counter by pull-to-sync and by a force
 * re-sync from Settings.
 */
@RunWith(AppTestRunner::class)
class ResyncTest {

    private val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
    private val probe = "t-101-probe-" + UUID.randomUUID()
    private var recipients = 0

    @Before
    fun recipientAddedAtTheBackendAfterSignIn() {
        activity.signIn("olivia.owner@northgate.example", "Owner#2024")
        waitUntil("the recipients counter") { (count() ?: 0) > 0 }
        recipients = count()!!
        assertEquals(200, atBackend(
            "POST", "api/v3/tenants",
            """{"Id":"$probe","FirstName":"Quentin","LastName":"Probe","Type":"TENANT","Email":"quentin.probe@mail.example","DevelopmentId":101,"Room":"Flat 99","NotificationOptions":0}"""
        ))
        // The app's get_update window ends one second before its own clock.
        Thread.sleep(1_100)
    }

    @Test
    fun pullToSyncBringsTheNewRecipient() {
        // The sync request is throttled to one in 5 s: pull again after 6 s.
        var pulled = 0L
        waitUntil("the new recipient on the Arrival tab", 30_000) {
            if (SystemClock.uptimeMillis() - pulled > 6_000) pullToSync().also { pulled = SystemClock.uptimeMillis() }
            count() == recipients + 1
        }
    }

    @Test
    fun forceResyncReloadsTheSite() {
        val settings = activity.openSettings()
        waitUntil("the sync entry") { settings.findPreference<Preference>(activity.getString(R.string.settings_key_sync))?.isEnabled == true }
        settings.tap(R.string.settings_key_sync)
        waitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The re-sync runs in the Settings screen's view model, which leaving the screen cancels: stay until it has run.
        waitUntil("the site reloaded", 30_000) { inDb { it.tenantDao().tenantExists(probe) } }
        activity.findViewById<BottomNavigationView>(R.id.navigation_main)!!.selectedItemId = R.id.Arrival
        waitUntil("the reloaded recipients", 30_000) { count() == recipients + 1 }
    }

    private fun count(): Int? = activity.screen<ArrivalTabFragment>()?.requireView()
        ?.findViewById<StatisticCard>(R.id.stat_recipients)?.statistic?.toIntOrNull()

    private fun pullToSync() {
        val refresh = activity.awaitScreen<ArrivalTabFragment>().requireView().requireViewById<SwipeRefreshLayout>(R.id.refresh_sync)
        val x = refresh.width / 2f
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        listOf(60f, 200f, 400f, 700f).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 700f)
        // Robolectric draws no frames, so the spinner's animation, whose end starts the refresh, is ended here.
        val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(refresh)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }
}
