package com.galvito.analytics.service

/**
 * Attribute keys for analytics data. The two lowercase keys are set on the New Relic user by
 * identify. The uppercase ones are keys for event attribute maps, which are passed on unchanged
 * because only event names are case-converted.
 */
object AnalyticsAttributes {
    const val ATTRIBUTE_USER_CLIENT = "client_id"
    const val ATTRIBUTE_USER_DEVELOPMENT = "development_id"

    const val ATTRIBUTE_PARCELS_BARCODES = "ATTRIBUTE_PARCELS_BARCODES"
    const val ATTRIBUTE_PARCELS_ID = "ATTRIBUTE_PARCELS_ID"
    const val ATTRIBUTE_TEMPLATE_ID = "ATTRIBUTE_TEMPLATE_ID"
    const val ATTRIBUTE_TENANTS_ID = "ATTRIBUTE_TENANTS_ID"
    const val ATTRIBUTE_TENANT_ID = "ATTRIBUTE_TENANT_ID"
    const val ATTRIBUTE_TIME = "ATTRIBUTE_TIME"

    const val ATTRIBUTE_SITE_ID = "ATTRIBUTE_SITE_ID"
    const val ATTRIBUTE_SESSION_ID = "ATTRIBUTE_SESSION_ID"
}
