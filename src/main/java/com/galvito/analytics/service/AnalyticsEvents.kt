package com.galvito.analytics.service

/**
 * Event names and parameter keys. Because AnalyticsService converts event names to screaming snake
 * case, "error_token_issue" reaches the backends as "ERROR_TOKEN_ISSUE". EVENT_SCREEN is also used
 * to build New Relic's screen event type.
 */
object AnalyticsEvents {

    const val EVENT_SCREEN = "EVENT_SCREEN"
    const val EVENT_LOGIN = "EVENT_LOGIN"
    const val ERROR_TOKEN_INVALID = "error_token_issue"
    const val ERROR_TOKEN_NEW_INVALID = "error_token_new_issue"
    const val ERROR_TOKEN_EMAIL_INVALID = "error_token_email_issue"

    const val ERROR_MESSAGE = "ERROR_MESSAGE"

    const val PARAM_ITEM_ID = "ITEM_ID"
    const val TENANT_EXTRA_ID = "TENANT_ID"
}
