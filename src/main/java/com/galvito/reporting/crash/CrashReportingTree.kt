/*
 * Timber tree that sends info messages to Crashlytics as log lines and to New Relic as
 * breadcrumbs. Warnings and errors go to Crashlytics as logs plus recorded exceptions, and to App
 * Center and New Relic when a throwable exists. Crashlytics is used only while the shared flag is
 * set, and other priorities are dropped.
 */
package com.galvito.reporting.crash

import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.WARN
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.appcenter.crashes.Crashes
import com.newrelic.agent.android.NewRelic
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class CrashReportingTree(private val isFirebaseReady: AtomicBoolean) : Timber.Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        when (priority) {
            INFO -> logInfo(message)
            WARN -> logError(tag, message, t, "Warning")
            ERROR -> logError(tag, message, t, "Error")
        }
    }

    private fun logInfo(message: String) {
        if (isFirebaseReady.get()) {
            FirebaseCrashlytics.getInstance().log(message)
        }
        NewRelic.recordBreadcrumb(message)
    }

    private fun logError(tag: String?, message: String, t: Throwable?, messageHeader: String) {
        // For tag "Net", message "timeout" and header "Error", the trace reads "Tag Net Error
        // message timeout".
        val tags = if (!tag.isNullOrBlank()) "Tag $tag " else ""
        val headers = "$messageHeader message "
        val trace = "$tags$headers$message"
        if (isFirebaseReady.get()) {
            FirebaseCrashlytics.getInstance().log(trace)
            // Without a throwable, an Exception holding the trace is recorded so the event still
            // appears.
            FirebaseCrashlytics.getInstance().recordException(t ?: Exception("$trace"))
        }

        t?.let {
            Crashes.trackError(it)
            NewRelic.recordHandledException(it)
        }
    }
}
