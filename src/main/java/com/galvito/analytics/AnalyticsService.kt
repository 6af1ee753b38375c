/*
 * Sends each analytics call on to the New Relic, App Center and Clarity services, so callers use
 * one IAnalyticsService that is injected as a singleton. Event, interaction and screen names are
 * turned into screaming snake case before they are passed on, so every backend gets the same
 * spelling. User identity and events go to all three services, while interactions and screens go
 * only to New Relic.
 */
package com.galvito.analytics

import com.galvito.analytics.appcenter.AppcenterAnalyticsService
import com.galvito.analytics.clarity.ClarityAnalyticsService
import com.galvito.analytics.newrelic.NewrelicAnalyticsService
import com.galvito.analytics.service.AnalyticsUser
import com.galvito.analytics.service.IAnalyticsService
import javax.inject.Inject
import javax.inject.Singleton
import net.pearx.kasechange.toScreamingSnakeCase

@Singleton
class AnalyticsService @Inject constructor(
    private val newRelicAnalyticsService: NewrelicAnalyticsService,
    private val appcenterAnalyticsService: AppcenterAnalyticsService,
    private val clarityAnalyticsService: ClarityAnalyticsService,
) : IAnalyticsService {
    /**
     * Only New Relic and App Center are initialised from here; Clarity's init is not called on
     * this path.
     */
    override fun init() {
        newRelicAnalyticsService.init()
        appcenterAnalyticsService.init()
    }

    override fun identify(user: AnalyticsUser) {
        newRelicAnalyticsService.identify(user)
        appcenterAnalyticsService.identify(user)
        clarityAnalyticsService.identify(user)
    }

    override fun clearIdentity() {
        newRelicAnalyticsService.clearIdentity()
        appcenterAnalyticsService.clearIdentity()
        clarityAnalyticsService.clearIdentity()
    }

    override fun trackEvent(event: String, eventAttributes: Map<String, String>?) {
        // For example "screen_tab_collect" becomes "SCREEN_TAB_COLLECT", and the same string is
        // passed to all three backends.
        val formattedEvent = event.toScreamingSnakeCase()
        appcenterAnalyticsService.trackEvent(formattedEvent, eventAttributes)
        newRelicAnalyticsService.trackEvent(formattedEvent, eventAttributes)
        clarityAnalyticsService.trackEvent(formattedEvent, eventAttributes)
    }

    /**
     * Only New Relic gets interactions, because the App Center and Clarity versions of this method
     * are empty.
     */
    override fun startInteraction(event: String) {
        val formattedEvent = event.toScreamingSnakeCase()
        newRelicAnalyticsService.startInteraction(formattedEvent)
    }

    override fun endInteraction(event: String) {
        val formattedEvent = event.toScreamingSnakeCase()
        newRelicAnalyticsService.endInteraction(formattedEvent)
    }

    override fun trackScreen(screen: String) {
        val formattedScreen = screen.toScreamingSnakeCase()
        newRelicAnalyticsService.trackScreen(formattedScreen)
    }
}
