/*
 * Opens a URL in a Custom Tab styled with the app's colors. launchBrowser sets toolbar colors for
 * the default and dark schemes, adds a referrer naming this app's package, sets the new-task flag
 * and launches. Any Throwable thrown along the way goes to reportError and does not reach the
 * caller.
 */
package galvito.android.modules.onboarding.domain

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsIntent.COLOR_SCHEME_DARK
import androidx.core.content.ContextCompat
import com.galvito.reporting.crash.reportError
import galvito.android.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeeplinkService @Inject constructor() {
    fun launchBrowser(
            url: String,
            context: Context
    ) {
        try {
            val defaultColors = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.primaryMid))
                    .build()
            // This toolbar color is used in place of the default when the device is in dark mode.
            val darkColors = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.primaryDark))
                    .build()
            val builder = CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(defaultColors)
                    .setColorSchemeParams(COLOR_SCHEME_DARK, darkColors)
                    .setUrlBarHidingEnabled(true)
                    .setShowTitle(true)
            val customTabsIntent = builder.build()
            customTabsIntent.intent.putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + (context.packageName ?: ""))
            )
            // Without this flag, launching from a non-Activity context such as the application
            // context can fail.
            customTabsIntent.intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(
                    context,
                    Uri.parse(url)
            )
        } catch (e: Throwable) {
            reportError(e)
        }
    }
}
