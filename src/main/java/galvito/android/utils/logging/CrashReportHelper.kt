/*
 * Sends errors to Timber, Firebase Crashlytics and App Center, but skips Room's
 * EmptyResultSetException. An error whose stack trace has an io.reactivex frame is submitted as
 * one new Error. Its message joins the current thread's app frames, the error's own app frames and
 * its full trace.
 */
package galvito.android.utils.logging

import androidx.room.EmptyResultSetException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.appcenter.crashes.Crashes
import timber.log.Timber

const val REACTIVE_PACKAGE = "io.reactivex"
const val GALVITO_PACKAGE = "galvito.android"

/**
 * This method simplifies errors for registration so they make some sense
 */
fun reportError(throwable: Throwable, vararg logs: String) {
    
    Timber.v(throwable)
    
    // Room's empty-result errors get only the verbose log above and are never submitted.
    if (throwable !is EmptyResultSetException) {
        if (throwable.stackTrace.find { it.className.contains(REACTIVE_PACKAGE) } != null) {
            handleRxError(throwable, logs)
        } else {
            submitError(throwable)
        }
    }
}

private fun handleRxError(th: Throwable, logs: Array<out String>) {
    
    // When the current thread holds more than 65 frames, the raw throwable is submitted without a
    // combined trace.
    if (Thread.currentThread().stackTrace.size > 65) {
        submitError(th)
        return
    }
    
    // The current thread's stack shows where the failing stream was subscribed
    val memoryTrace = StringBuilder()
    memoryTrace
        .appendLine(Thread.currentThread()
            .stackTrace
            .filter { it.className.contains(GALVITO_PACKAGE) } // Only app classes
            .filter {
                !it.className.contains("RxErrorHandler")
            }
            .joinToString(separator = "\n"))
        .appendLine("[[ ↑↑ Inferred subscribe point ↑↑ ]]")
    
    // Keeps only the trace lines that name app classes, and the section below is added only if at
    // least one line remains.
    val app = th.stackTraceToString()
        .split("\n")
        .filter { it.contains(GALVITO_PACKAGE) }.joinToString("\n")
    if (app.isNotBlank()) {
        memoryTrace
            .appendLine("[[ Error source in your code ]]")
            .appendLine(th.toString())
            .appendLine(app)
    }
    
    memoryTrace
        .appendLine("[[ ↓↓ Original trace ↓↓ ]]")
        .append(th.stackTraceToString())
    
    submitError(Error(memoryTrace.toString()))
}

private fun submitError(throwable: Throwable) {
    Timber.e(throwable)
    FirebaseCrashlytics.getInstance().recordException(throwable)
    Crashes.trackError(throwable)
}
