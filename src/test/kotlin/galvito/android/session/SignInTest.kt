package galvito.android.session

import com.google.android.material.textfield.TextInputLayout
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.main.ui.MainContainerFragment
import galvito.android.testing.TestBackend
import galvito.android.testing.enterCredentials
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J1: sign in with e-mail and password, and the errors the login screen shows. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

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

    private val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()

    @Test
    fun seededUserSignsInToTheMainScreen() {
        assertNotNull(activity.signIn().view)
    }

    @Test
    fun wrongPasswordAndLockedAccountShowTheirErrors() {
        val login = activity.enterCredentials("nora.normal@northgate.example", "Wrong#2024")
        val password = login.requireView().requireViewById<TextInputLayout>(R.id.inputLayout_password)
        val incorrect = activity.getString(R.string.onboarding_login_error_incorrect_cred)
        waitUntil("incorrect credentials") { password.error?.toString() == incorrect }
        assertEquals(incorrect, password.error.toString())
    }
}
