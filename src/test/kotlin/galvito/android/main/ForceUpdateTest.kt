/*
 * Sets a JVM system property named after the remote-config key and starts the main activity. It
 * then waits for the app to launch the forced-update activity and checks that the launch clears
 * the task; the property is removed after each test.
 */
package galvito.android.main

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.content.Intent
import galvito.android.modules.config.ui.ForceUpdateActivity
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote-config value config_android_is_update_required = true opens the forced-update screen. */
@RunWith(AppTestRunner::class)
class ForceUpdateTest {

    companion object {
        /**
         * The system property that the test sets to true before the app starts.
         */
        private const val KEY = "galvito.remoteconfig.config_android_is_update_required"
    }

    @After
    fun endProcess() {
        // Cleared so that later tests in the same JVM do not start with the update required.
        System.clearProperty(KEY)
    }

    @Test
    fun updateRequiredOpensTheForcedUpdateScreen() {
        // Set before the activity is built, so the value is in place when the app starts.
        System.setProperty(KEY, "true")
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(CoreActivity::class.java).setup()
        var started: Intent? = null
        waitUntil("the forced-update screen") {
            // nextStartedActivity hands back one started intent per call, so intents for other
            // activities are passed over and the first one for the forced-update screen is kept.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ForceUpdateActivity::class.java.name }
                ?.let { started = it }
            started != null
        }
        // Masks the flags so that only the CLEAR_TASK bit is compared, which lets other flags be
        // set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
