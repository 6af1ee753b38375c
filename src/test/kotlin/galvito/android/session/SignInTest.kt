/*
 * Runs sign-in through the authentication screen of a fresh CoreActivity for each test. It covers
 * a seeded account reaching the main screen, the wrong-password and locked-account errors, and the
 * forgotten-password request. assertLoginError enters credentials and waits for the password
 * field's error to equal the given string resource. It then cancels, so a second call starts again
 * from the credentials form.
 */
package galvito.android.session

import com.google.android.material.textfield.TextInputLayout
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.onboarding.ui.AuthenticationFragment
import galvito.android.modules.onboarding.ui.ResetPasswordFragment
import galvito.android.modules.onboarding.ui.ResetPasswordSentFragment
import galvito.android.testing.awaitScreen
import galvito.android.testing.click
import galvito.android.testing.connectNetwork
import galvito.android.testing.enterCredentials
import galvito.android.testing.signIn
import galvito.android.testing.type
import galvito.android.testing.waitUntil
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner

/** Sign-in's error paths (wrong password, locked account) and a password reset. */
@RunWith(AppTestRunner::class)
class SignInTest {

    private val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    private fun assertLoginError(email: String, password: String, message: Int) {
        val login = activity.enterCredentials(email, password)
        val layout = login.requireView().requireViewById<TextInputLayout>(R.id.inputLayout_password)
        val expected = activity.getString(message)
        // The resolved message must match exactly. It also serves as the wait's label.
        waitUntil(expected) { layout.error?.toString() == expected }
        // Cancel leaves the error state, so the next assertLoginError can enter new credentials.
        click(login, R.id.button_cancel)
    }

    @Test
    fun seededUserSignsInToTheMainScreen() {
        // signIn's result must have a view, meaning the main screen was created.
        assertNotNull(activity.signIn().view)
    }

    @Test
    fun wrongPasswordAndLockedAccountShowTheirErrors() {
        assertLoginError("nora.normal@northgate.example", "Wrong#2024", R.string.onboarding_login_error_incorrect_cred)
        assertLoginError("lee.locked@northgate.example", "Locked#2024", R.string.onboarding_login_error_locked)
    }

    @Test
    fun resetPasswordRequestShowsTheSentScreen() {
        // The network is connected before the authentication screen is awaited.
        activity.connectNetwork()
        click(activity.awaitScreen<AuthenticationFragment>(), R.id.textView_forgotten)
        val reset = activity.awaitScreen<ResetPasswordFragment>()
        type(reset, R.id.editText_email, "nora.normal@northgate.example")
        click(reset, R.id.button_reset)
        // Reaching the sent screen is the test's only check.
        activity.awaitScreen<ResetPasswordSentFragment>()
    }
}
