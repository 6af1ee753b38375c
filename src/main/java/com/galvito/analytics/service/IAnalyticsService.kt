/*
 * Contract shared by the combined AnalyticsService and each backend. trackEvent's attributes
 * default to null, so a caller may pass only a name.
 */
package com.galvito.analytics.service

interface IAnalyticsService {
    fun init()
    fun identify(user: AnalyticsUser)
    fun clearIdentity()
    fun trackEvent(event: String, eventAttributes: Map<String, String>? = null)
    fun startInteraction(event: String)
    fun endInteraction(event: String)
    fun trackScreen(screen: String)
}
