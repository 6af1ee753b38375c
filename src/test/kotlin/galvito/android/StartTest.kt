/*
 * Launches the launcher activity under the app's test runner, lets the main looper run two seconds
 * of queued work, then expects the sign-in screen, with its title text and a username field on
 * screen.
 */
package galvito.android

import android.view.View
import android.widget.TextView
import galvito.android.modules.core.ui.CoreActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsTheSignInScreen() {
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        val title = activity.findViewById<TextView>(R.id.textView_title)!!
        assertEquals(activity.getString(R.string.layout_sign_in), title.text.toString())
        // isShown also needs every ancestor to be visible, so a hidden parent makes this fail.
        assertTrue(activity.findViewById<View>(R.id.inputEdit_username)!!.isShown)
    }
}
