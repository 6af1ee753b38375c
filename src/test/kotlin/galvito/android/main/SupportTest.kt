/*
 * Checks that the two support entries in Settings reach the chat SDK. Each test signs in as the
 * owner, taps one entry and waits for an Intercom log line naming the presented screen: Home for
 * support, HelpCenter for the help centre. ShadowLog captures those lines, so the test needs no
 * chat UI.
 */
package galvito.android.main

import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.testing.openSettings
import galvito.android.testing.signIn
import galvito.android.testing.tap
import galvito.android.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner
import org.robolectric.shadows.ShadowLog

/** Settings of the owner at site 101: support chat and help centre. */
@RunWith(AppTestRunner::class)
class SupportTest {

    private val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    @Test
    fun supportOpensTheChatWithoutCrashing() {
        activity.signIn("olivia.owner@northgate.example", "Owner#2024")
        activity.openSettings().tap(R.string.settings_key_support)
        waitUntil("the support chat") { ShadowLog.getLogsForTag("Intercom").any { it.msg == "present Home" } }
    }

    @Test
    fun supportCentreOpensTheHelpCentre() {
        activity.signIn("olivia.owner@northgate.example", "Owner#2024")
        activity.openSettings().tap(R.string.settings_key_support_center)
        waitUntil("the help centre") { ShadowLog.getLogsForTag("Intercom").any { it.msg == "present HelpCenter" } }
    }
}
