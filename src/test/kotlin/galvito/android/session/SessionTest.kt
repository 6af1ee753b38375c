/*
 * Checks the session lifecycle: a cached sign-in surviving a relaunch, both logout routes, a token
 * refresh after the stored access token is overwritten, and forced logout when the backend ends
 * the account's sessions. Each test launches its own CoreActivity. The backend replacement is
 * steered through TestBackend.stub, with queued error answers or ended sessions. App singletons
 * are called directly to queue a recipient or to fetch updates.
 */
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
import galvito.android.data.repositories.TenantRepository
import galvito.android.domain.service.FeatureSyncService
import galvito.android.sync.await
import galvito.android.sync.recipient
import galvito.android.testing.TestBackend
import galvito.android.testing.appSingleton
import galvito.android.testing.awaitText
import galvito.android.testing.awaitScreen
import galvito.android.testing.openSettings
import galvito.android.testing.screen
import galvito.android.testing.syncUntil
import galvito.android.testing.tap
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import androidx.recyclerview.widget.RecyclerView
import com.galvito.security.persistence.EncryptedSharedPreference
import com.galvito.security.store.PersistentStore
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A cached session resumes at launch; logout from Settings and Account; an expired access
 * token is refreshed and the call retried, a failed refresh forces logout with nothing left
 * uncaught on any thread.
 */
@RunWith(AppTestRunner::class)
class SessionTest {

    private fun launch() = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    private fun confirmLatestDialog() {
        // Waits for a showing dialog, then clicks its positive button. The cast assumes it is an
        // AlertDialog.
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }


    @Test
    fun cachedSessionResumesOnTheMainScreenAtLaunch() {
        // The first launch signs in and finishes, leaving the session stored. The second launch
        // must reach the main screen with no sign-in.
        launch().signIn().activity!!.finish()
        launch().awaitScreen<MainContainerFragment>()
    }

    @Test
    fun logoutFromSettingsReturnsToSignIn() {
        val activity = launch()
        activity.signIn()
        val settings = activity.openSettings()
        // Nothing queued: a plain question, cancelled.
        settings.tap(R.string.settings_key_logout)
        activity.awaitText("Are you sure you want to log out?")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // A recipient queued while the backend refuses it: heading, message and counts.
        TestBackend.stub.answerNext("POST", "api/v3/tenants", 503, Int.MAX_VALUE)
        // await blocks until the sync call has finished, so the recipient is queued before logout
        // is tapped.
        appSingleton<TenantRepository>().syncPostTenant(recipient("t-101-queued", "Flat 8")).await()
        settings.tap(R.string.settings_key_logout)
        // Each text is awaited in turn: the heading, the warning and the count of one queued
        // recipient.
        listOf("Log out?", "Some data has not been synced yet and will be lost.", "Recipients: 1").forEach { activity.awaitText(it) }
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
        // A PersistentStore on the application context is used to overwrite the access token and
        // to read it back afterwards.
        val store = PersistentStore(EncryptedSharedPreference(activity.applicationContext))
        // The access token expires; the refresh token still holds.
        store.accessToken = "expired"
        activity.openSettings().tap(R.string.settings_key_switch)
        val list = activity.awaitScreen<SwitchUserFragment>().requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // Rows appear only if the users request succeeded, which with the expired token needs a
        // refresh first.
        waitUntil("the users, fetched with the new token") { list.childCount > 0 }
        // The refresh must have replaced the stored value.
        assertNotEquals("expired", store.accessToken)
    }

    @Test
    fun endedSessionsForceLogoutWithNothingUncaught() {
        // Synchronized because the default handler may be called from any thread.
        val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Every uncaught throwable is collected for the duration of the test. The finally block
        // puts the previous handler back even when an assertion fails.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val activity = launch()
            activity.signIn("adam.admin@northgate.example", "Admin#2024")
            // As when an administrator revokes them: each call now answers 401 and the refresh 400.
            TestBackend.stub.endSessions("adam.admin@northgate.example")
            // The loops' next calls: the configuration fetches (enqueued) and a sync pass.
            appSingleton<FeatureSyncService>().fetchUpdates()
            // Passes once AuthenticationFragment is on screen, meaning the failed refresh ended
            // the session.
            syncUntil("sign-in") { activity.screen<AuthenticationFragment>() != null }
            // Compared against an empty list, so any collected throwable shows in the failure
            // message.
            assertEquals(emptyList<Throwable>(), uncaught.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
