/*
 * Covers the two link-based sign-ins. In the first, the app sends the browser to the identity
 * provider and is then resumed by a galvito deep link. In the second, a Dynamic Links intent
 * carrying a session arrives at launch. Both get a real session from
 * TestBackend.stub.issueSession, put its id and refresh token inside the link, and then wait up to
 * 30 000 ms for the main screen.
 */
package galvito.android.session

import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.main.ui.MainContainerFragment
import galvito.android.modules.onboarding.ui.AuthenticationFragment
import galvito.android.testing.TestBackend
import galvito.android.testing.awaitScreen
import galvito.android.testing.click
import galvito.android.testing.connectNetwork
import galvito.android.testing.type
import galvito.android.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign in by the SSO return deep link and by the e-mailed sign-in link. */
@RunWith(AppTestRunner::class)
class LinkSignInTest {

    @Test
    fun ssoUserSignsInThroughTheBrowserAndTheReturnLink() {
        val controller = Robolectric.buildActivity(CoreActivity::class.java).setup()
        val activity = controller.get()
        // The network is connected before the authentication screen is awaited.
        activity.connectNetwork()
        val authentication = activity.awaitScreen<AuthenticationFragment>()
        type(authentication, R.id.inputEdit_username, "sid.sso@northgate.example")
        click(authentication, R.id.button_login)

        var browser: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in browser
        // when found.
        waitUntil("the SSO page") { shadowOf(activity).nextStartedActivity?.also { browser = it } != null }
        // The @ of the e-mail appears percent-encoded as %40 in the query string.
        assertEquals("https://auth.service.example/?email=sid.sso%40northgate.example", browser!!.dataString)

        // The identity provider signs the user in and returns to the app.
        val (entityId, refreshToken) = TestBackend.stub.issueSession("sid.sso@northgate.example")
        // newIntent delivers the return link to the already running activity, as when the browser
        // hands control back to an existing task.
        controller.newIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("galvito://sso?entityId=$entityId&refreshToken=$refreshToken"))
        )
        activity.awaitScreen<MainContainerFragment>(30_000)
    }

    @Test
    fun emailedLinkSignsInAtLaunch() {
        val (id, refreshToken) = TestBackend.stub.issueSession("sam.single@northgate.example")
        // The data parameter is a JSON object with e-mail, id and token. appendQueryParameter
        // percent-encodes it into the link.
        val data = """{"email":"sam.single@northgate.example","id":"$id","token":"$refreshToken"}"""
        val link = Uri.parse("https://app.example/sign-in").buildUpon().appendQueryParameter("data", data).build()
        val intent = Intent(Intent.ACTION_VIEW, link)
        // The link is also wrapped in DynamicLinkData and serialised into the intent under the
        // extra key given in the call.
        SafeParcelableSerializer.serializeToIntentExtra(
            DynamicLinkData(null, link.toString(), 0, 0L, null, null),
            intent,
            "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA"
        )
        // The activity is built with this intent, so the link is present when it is created.
        Robolectric.buildActivity(CoreActivity::class.java, intent).setup().get()
            .awaitScreen<MainContainerFragment>(30_000)
    }
}
