/*
 * Starts Microsoft Clarity with the injected Context and tags its session with the user id. Every
 * other tracking call is empty, and unlike the other services nothing here checks
 * Environment.isAnalyticsEnabled.
 */
package com.galvito.analytics.clarity

import android.content.Context
import com.galvito.analytics.service.AnalyticsUser
import com.galvito.analytics.service.IAnalyticsService
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import javax.inject.Inject

class ClarityAnalyticsService @Inject constructor(
    private val context: Context
) : IAnalyticsService {

    override fun init() {
        init(context)
    }

    override fun identify(user: AnalyticsUser) {
        Clarity.setCustomUserId(user.id)
    }

    override fun clearIdentity() {

    }

    override fun trackEvent(event: String, eventAttributes: Map<String, String>?) {
    }

    override fun startInteraction(event: String) {
    }

    override fun endInteraction(event: String) {
    }

    override fun trackScreen(screen: String) {
    }

    /**
     * The interface's init() calls this overload with the injected context. Another context can
     * also be passed in directly.
     */
    fun init(context: Context) {
        // LogLevel.Error limits the SDK's own logging to errors.
        val config = ClarityConfig(
            projectId = "YOUR_CLARITY_PROJECT_ID",
            logLevel = LogLevel.Error
        )
        Clarity.initialize(context, config)
    }
}
