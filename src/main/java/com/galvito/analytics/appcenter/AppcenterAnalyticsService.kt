/*
 * Sends the user id and custom events to App Center, and turns its Analytics module on or off from
 * Environment.isAnalyticsEnabled. Interaction, screen and identity-clearing calls are empty.
 */
package com.galvito.analytics.appcenter

import com.galvito.analytics.service.AnalyticsUser
import com.galvito.analytics.service.IAnalyticsService
import com.galvito.mobile_utils.environment.Environment
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import javax.inject.Inject

class AppcenterAnalyticsService @Inject constructor() : IAnalyticsService {
    override fun init() {
        // Whether events are sent at all is set here from the environment flag, not checked again
        // in trackEvent.
        Analytics.setEnabled(Environment.isAnalyticsEnabled)
    }

    override fun identify(user: AnalyticsUser) {
        AppCenter.setUserId(user.id)
    }

    override fun trackEvent(event: String, eventAttributes: Map<String, String>?) {
        // The attribute map is passed through unchanged and may be null.
        Analytics.trackEvent(event, eventAttributes)
    }

    override fun startInteraction(event: String) {
    }

    override fun endInteraction(event: String) {
    }

    override fun trackScreen(screen: String) {
    }

    override fun clearIdentity() {
    }
}
