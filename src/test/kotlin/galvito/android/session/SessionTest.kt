package galvito.android.session

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import galvito.android.R
import galvito.android.modules.account.ui.AccountFragment
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.main.ui.MainContainerFragment
import galvito.android.modules.onboarding.ui.AuthenticationFragment
import galvito.android.modules.main.ui.SwitchUserFragment
import galvito.android.testing.TestBackend
import galvito.android.testing.awaitScreen
import galvito.android.testing.openSettings
import galvito.android.testing.tap
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import androidx.recyclerview.widget.RecyclerView
import com.galvito.security.persistence.EncryptedSharedPreference
import com.galvito.security.store.PersistentStore
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * J5 and J6: a cached session resumes at launch; logout from Settings and Account; an expired access
 * token is refreshed and the call retried (issue 3), a failed refresh forces logout.
 */
@RunWith(AppTestRunner::class)
class SessionTest {

    private fun launch() = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    private fun confirmLatestDialog() {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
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
        val toolbar = activity.awaitScreen<AccountFragment>().requireView().requireViewById<Toolbar>(R.id.toolbar)
        waitUntil("the account menu") { toolbar.menu.findItem(R.id.action_logout)?.isVisible == true }
        toolbar.menu.performIdentifierAction(R.id.action_logout, 0)
        activity.awaitScreen<AuthenticationFragment>(30_000)
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() {
        val activity = launch()
        activity.signIn()
        val store = PersistentStore(EncryptedSharedPreference(activity.applicationContext))
        // The access token expires; the refresh token still holds.
        store.accessToken = "expired"
        activity.openSettings().tap(R.string.settings_key_switch)
        val list = activity.awaitScreen<SwitchUserFragment>().requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the users, fetched with the new token") { list.childCount > 0 }
        assertNotEquals("expired", store.accessToken)
    }

    @Test
    fun failedRefreshForcesLogout() {
        val activity = launch()
        activity.signIn()
        val settings = activity.openSettings()
        TestBackend.stub.endSessions("nora.normal@northgate.example")
        // Any call now answers 401 and the refresh fails: the switch user screen asks for users.
        settings.tap(R.string.settings_key_switch)
        activity.awaitScreen<AuthenticationFragment>(30_000)
    }
}
