/*
 * Identity given to identify; every backend uses id, and New Relic also stores clientId and
 * developmentId.
 */
package com.galvito.analytics.service

data class AnalyticsUser(val id: String, val clientId: String, val developmentId: String)
