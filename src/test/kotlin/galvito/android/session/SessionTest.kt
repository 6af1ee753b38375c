package galvito.android.session

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import galvito.android.R
import galvito.android.modules.account.ui.AccountFragment
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.main.ui.MainContainerFragment
import galvito.android.modules.onboarding.ui.AuthenticationFragment
import galvito.android.testing.TestBackend
import galvito.android.testing.awaitScreen
import galvito.android.testing.openSettings
import galvito.android.testing.tap
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J5 and J6: a cached session resumes at launch; logout from Settings and Account; forced logout. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.stub
        }
    }

    /** The next test's App creates the default Firebase app again. */
    @After
    fun clearFirebase() {
        FirebaseApp.clearInstancesForTest()
    }

    private fun launch() = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    private fun confirmLatestDialog(): Dialog {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().also {
            (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun cachedSessionResumesOnTheMainScreenAtLaunch() {
        launch().signIn().activity!!.finish()
        launch().awaitScreen<MainContainerFragment>()
    }

    @Test
    fun logoutFromSettingsReturnsToSignIn() {
        val activity = launch()
        activity.signIn()
        activity.openSettings().tap(R.string.settings_key_logout)
        confirmLatestDialog()
        activity.awaitScreen<AuthenticationFragment>(30_000)
    }

    @Test
    fun logoutFromAccountReturnsToSignIn() {
        val activity = launch()
        activity.signIn()
        activity.openSettings().tap(R.string.settings_key_account)
        val account = activity.awaitScreen<AccountFragment>()
        waitUntil("the account menu") { account.requireView().requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_logout)?.isVisible == true }
        account.requireView().requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_logout, 0)
        activity.awaitScreen<AuthenticationFragment>(30_000)
    }

    @Test
    fun failedRefreshForcesLogout() {
        val activity = launch()
        activity.signIn()
        TestBackend.stub.endSessions("nora.normal@northgate.example")
        // Any call now answers 401 and the refresh fails: the switch user screen asks for users.
        activity.openSettings().tap(R.string.settings_key_switch)
        activity.awaitScreen<AuthenticationFragment>(30_000)
    }
}
