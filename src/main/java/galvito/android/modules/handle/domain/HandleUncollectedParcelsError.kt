/*
 * Passes the throwable to reportError, then emits ConnectivityError for an UnknownHostException
 * and GenericError for any other throwable, so every failure ends in exactly one effect.
 */
package galvito.android.modules.handle.domain

import com.galvito.reporting.crash.reportError

import galvito.android.modules.handle.mvi.handle.HandleEffect

import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<HandleEffect>.handleUncollectedParcelsError(e: Throwable) {
    reportError(e)
    val effect = if (e is UnknownHostException) HandleEffect.ConnectivityError else HandleEffect.GenericError
    emit(effect)
}
