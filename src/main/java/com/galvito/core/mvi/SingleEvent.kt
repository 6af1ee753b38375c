/*
 * Wraps a value that a consumer may take at most once, sending an analytics event the first time
 * it is taken.
 */
package com.galvito.core.mvi

import com.galvito.analytics.AnalyticsService
import com.galvito.reporting.crash.reportError
import java.util.UUID

/**
 * Equality covers only the constructor fields, so hasBeenHandled is ignored, and the random uuid
 * keeps two wrappers of the same value unequal unless a uuid is passed in.
 */
@Deprecated("Replaced with side effects")
data class SingleEvent<out T>(
        private var event: T? = null,
        private val eventName: String? = null,
        private var analyticsService: AnalyticsService? = null,
        private val uuid: UUID = UUID.randomUUID()
) {
    private var hasBeenHandled: Boolean = false

    // Hands out the event only once and tracks it; later calls drop the event and the service.
    fun getNotHandledEventOrNull(): T? {
        return if (!hasBeenHandled && event != null) {
            hasBeenHandled = true
            try {
                if(eventName != null && analyticsService != null){
                    analyticsService!!.trackEvent("SIDE_EFFECT_$eventName")
                }
                analyticsService = null
            } catch (e: Throwable) {
                // A tracking failure is only reported, and the event is still returned.
                reportError(e)
            }
            event
        } else {
            event = null
            analyticsService = null
            null
        }
    }
}
