/*
 * A Timber tree that sends info messages to the Crashlytics log. Warnings and errors become a
 * logged description plus a recorded exception, and other priorities are dropped.
 */
package galvito.android.utils.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            INFO -> logInfo(message)
            WARN -> logWarning(tag, message, t, "Warning")
            ERROR -> logWarning(tag, message, t, "Error")
        }
    }
    
    private fun logInfo(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
    
    private fun logWarning(tag: String?, message: String, t: Throwable?, messageHeader: String) {
        val tagMessage = if (tag.isNullOrBlank()) "" else "Tag $tag "
        val description = "$tagMessage$messageHeader message $message"
        
        FirebaseCrashlytics.getInstance().log(description)
        
        // With no throwable, an Exception built from the description is recorded, so tag "Net",
        // ERROR and "timeout" give "Tag Net Error message timeout".
        val exception = t ?: Exception(description)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
