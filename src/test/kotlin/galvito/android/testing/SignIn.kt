package galvito.android.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import galvito.android.R
import galvito.android.modules.main.ui.MainContainerFragment
import galvito.android.modules.onboarding.ui.AuthenticationFragment
import galvito.android.modules.onboarding.ui.LoginFragment
import galvito.android.modules.settings.ui.SettingsTabFragment
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Idles the main looper in small steps until [condition] holds (background threads really run);
 * fails after [timeoutMs].
 */
fun waitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/**
 * The shown screens, outermost first: the root nav host (container_core), its destination and,
 * inside the main screen, the tab's nav host (frame_main) and its destination.
 */
fun FragmentActivity.shownScreens(): List<Fragment> =
    generateSequence(supportFragmentManager.findFragmentById(R.id.container_core)) {
        it.childFragmentManager.run { primaryNavigationFragment ?: fragments.lastOrNull() }
    }.toList()

/** The shown screen of type [T] once it is resumed with its view, or null. */
inline fun <reified T : Fragment> FragmentActivity.screen(): T? =
    shownScreens().filterIsInstance<T>().firstOrNull { it.view != null && it.isResumed }

/** Waits for the screen of type [T] and returns it. */
inline fun <reified T : Fragment> FragmentActivity.awaitScreen(timeoutMs: Long = 15_000): T {
    waitUntil(T::class.java.simpleName, timeoutMs) { screen<T>() != null }
    return screen<T>()!!
}

/** Types [text] into the view [id] of [fragment] and returns that view. */
fun type(fragment: Fragment, id: Int, text: String): EditText =
    fragment.requireView().requireViewById<EditText>(id).apply { setText(text) }

fun click(fragment: Fragment, id: Int) {
    fragment.requireView().requireViewById<View>(id).performClick()
}

/** The device's active network offers internet access (the screens check it before each call). */
fun Context.connectNetwork() {
    val connectivity = getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * Through the app's own screens: e-mail on the authentication screen, continue, password on the
 * login screen, sign in. Returns the login screen once the password is sent.
 */
fun FragmentActivity.enterCredentials(email: String, password: String): LoginFragment {
    connectNetwork()
    val authentication = awaitScreen<AuthenticationFragment>()
    type(authentication, R.id.inputEdit_username, email)
    click(authentication, R.id.button_login)
    val login = awaitScreen<LoginFragment>()
    type(login, R.id.inputEdit_password, password)
    click(login, R.id.button_login)
    return login
}

/** Signs in a seeded user through the app's own screens and waits for the main screen. */
fun FragmentActivity.signIn(
    email: String = "nora.normal@northgate.example",
    password: String = "Normal#2024"
): MainContainerFragment {
    enterCredentials(email, password)
    return awaitScreen<MainContainerFragment>(30_000)
}

/** From the main screen, the Settings tab of the bottom navigation. */
fun FragmentActivity.openSettings(): SettingsTabFragment {
    awaitScreen<MainContainerFragment>().requireView()
        .requireViewById<BottomNavigationView>(R.id.navigation_main).selectedItemId = R.id.nav_graph_settings
    return awaitScreen()
}

/** Taps the preference whose key is the string [key]. */
fun SettingsTabFragment.tap(key: Int) {
    findPreference<Preference>(getString(key))!!.performClick()
}
