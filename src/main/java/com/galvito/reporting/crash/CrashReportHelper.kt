/*
 * Routes errors to Timber. Network responses are wrapped as HttpException. Thrown errors are
 * logged verbatim, and at error level unless they are empty query results. handleRxError builds
 * one Error whose message joins the current thread's app frames, the app frames from the error's
 * own trace, and the full original trace.
 */
package com.galvito.reporting.crash

import androidx.room.EmptyResultSetException
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

const val GALVITO_PACKAGE = "galvito.android"
const val REACTIVE_PACKAGE = "io.reactivex"

fun <T> Response<T>.reportNetworkError() {
    Timber.e(HttpException(this))
}

fun reportError(throwable: Throwable, vararg logs: String) {
    Timber.v(throwable)
    // Empty query results are expected and not reported as errors
    if (throwable !is EmptyResultSetException) Timber.e(throwable)
}

@JvmName("reportThisError")
fun Throwable.reportError(vararg logs: String) = reportError(this, *logs)

@Suppress("SpellCheckingInspection", "UNUSED_PARAMETER")
private fun handleRxError(th: Throwable, logs: Array<out String>) {
    // When the stack is deeper than 65 frames, the trace assembly is skipped and the error is
    // logged as it is.
    if (Thread.currentThread().stackTrace.size > 65) {
        Timber.e(th)
        return
    }

    // Frames from the current thread point to where the handler was reached, and frames from
    // RxErrorHandler classes are dropped.
    val subscriptionStack =
        Thread.currentThread().stackTrace
            .filter { it.className.contains(GALVITO_PACKAGE) }
            .filter { !it.className.contains("RxErrorHandler") }
            .joinToString("\n")
            .plus("\n[[ ↑↑ Inferred subscribe point ↑↑ ]]\n")

    val relevantSourceErrors =
        th.stackTraceToString()
            .split("\n")
            .filter { it.contains(GALVITO_PACKAGE) }
            .joinToString("\n")

    val sourceStackTrace =
        if (relevantSourceErrors.isNotBlank())
            subscriptionStack + "[[ Error source in your code ]]\n$th\n$relevantSourceErrors\n"
        else subscriptionStack

    val originalTrace =
        "[[ ↓↓ Original trace ↓↓ ]]\n${th.stackTraceToString()}"

    Timber.e(Error(sourceStackTrace + originalTrace))
}
