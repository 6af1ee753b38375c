/*
 * Starts the app on the sign-in screen, long-presses the logo to open diagnostics and waits until
 * all four host status labels show a latency in milliseconds.
 */
package galvito.android.main

import android.view.View
import android.widget.TextView
import com.galvito.diagnostics.ui.DiagnosticsFragment
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.onboarding.ui.AuthenticationFragment
import galvito.android.testing.awaitScreen
import galvito.android.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner

/** Network diagnostics (a long press on the logo) measures the latency of the hosts, here the backend replacement. */
@RunWith(AppTestRunner::class)
class DiagnosticsTest {

    @Test
    fun diagnosticsShowsTheLatencyOfEachHost() {
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        // The long press is on the sign-in screen's logo, so diagnostics open without signing in.
        activity.awaitScreen<AuthenticationFragment>().requireView()
            .requireViewById<View>(R.id.imageView_icon).performLongClick()
        val diagnostics = activity.awaitScreen<DiagnosticsFragment>().requireView()
        val hosts = listOf(R.id.textView_status_global, R.id.textView_status_main, R.id.textView_status_auth, R.id.textView_status_billing)
        waitUntil("latency figures") {
            // Each label must start with digits followed by " ms": "42 ms ok" passes, while an
            // empty or missing label keeps the wait going.
            hosts.all { diagnostics.findViewById<TextView>(it)?.text?.matches(Regex("\\d+ ms.*")) == true }
        }
    }
}
