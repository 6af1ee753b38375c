/*
 * Reports users, custom events, interactions and screens to New Relic. Every method returns at
 * once when Environment.isAnalyticsEnabled is false, so with analytics off the agent is never
 * started or called. init must run before the other calls so that the agent is running when they
 * report.
 */
package com.galvito.analytics.newrelic

import android.content.Context
import com.galvito.analytics.service.AnalyticsAttributes
import com.galvito.analytics.service.AnalyticsEvents
import com.galvito.analytics.service.AnalyticsUser
import com.galvito.analytics.service.IAnalyticsService
import com.galvito.mobile_utils.environment.Environment
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject

class NewrelicAnalyticsService @Inject constructor(
    private val context: Context
) : IAnalyticsService {

    override fun init() {
        if (Environment.isAnalyticsEnabled) {
            // Offline storage and background reporting are switched on before start(context), so
            // they are already set when the agent starts.
            NewRelic.enableFeature(FeatureFlag.OfflineStorage)
            NewRelic.enableFeature(FeatureFlag.BackgroundReporting)
            val builder =
                NewRelic.withApplicationToken("YOUR_NEW_RELIC_APPLICATION_TOKEN")
            builder.start(context)
        }
    }

    override fun identify(user: AnalyticsUser) {
        if (!Environment.isAnalyticsEnabled) return
        NewRelic.setUserId(user.id)
        // Client and development ids are stored as session attributes under the keys client_id and
        // development_id.
        NewRelic.setAttribute(AnalyticsAttributes.ATTRIBUTE_USER_CLIENT, user.clientId)
        NewRelic.setAttribute(AnalyticsAttributes.ATTRIBUTE_USER_DEVELOPMENT, user.developmentId)
    }

    override fun clearIdentity() {
        if (!Environment.isAnalyticsEnabled) return
        // Only the user id is reset here. The client and development attributes set by identify
        // stay in place.
        NewRelic.setUserId("")
    }

    override fun trackEvent(event: String, eventAttributes: Map<String, String>?) {
        if (!Environment.isAnalyticsEnabled) return
        try {
            // Records an event of type "PT_EVENT" whose name is the already formatted event
            // string. Any throwable is printed and swallowed, so a failed recording never reaches
            // the caller.
            NewRelic.recordCustomEvent("PT_EVENT", event, eventAttributes)
        } catch (e: Throwable) {
            println(e)
        }
    }

    override fun startInteraction(event: String) {
        if (!Environment.isAnalyticsEnabled) return
        NewRelic.startInteraction(event)
    }

    override fun endInteraction(event: String) {
        if (!Environment.isAnalyticsEnabled) return
        NewRelic.endInteraction(event)
    }

    override fun trackScreen(screen: String) {
        if (!Environment.isAnalyticsEnabled) return
        // The event type is built from the constant and reads "EVENT_SCREEN_screen". No attributes
        // are attached.
        NewRelic.recordCustomEvent("${AnalyticsEvents.EVENT_SCREEN}_screen", null)
    }
}
