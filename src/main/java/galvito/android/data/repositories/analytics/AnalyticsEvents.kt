/*
 * Holds the string constants used as analytics event names, error and action names, screen names,
 * and parameter keys and values. AnalyticsHelper.trackEvent takes a String event and a Map<String,
 * String> of extras, so each value here serves as that event name, a map key or a map value, and
 * reaches AppCenter, Segment and Firebase unchanged.
 */
package galvito.android.data.repositories.analytics

object AnalyticsEvents {
    // Events
    const val EVENT_LOGIN = "EVENT_LOGIN"
    /**
     * Backends record the string value, so renaming a constant changes nothing, but editing its
     * value starts a separate event series.
     */
    const val EVENT_LOGOUT = "EVENT_LOGOUT"
    const val EVENT_LOAD_LOGIN = "EVENT_LOAD_LOGIN"
    const val EVENT_LOGIN_FAILED = "EVENT_LOGIN_FAILED"
    const val EVENT_SCAN_COLLECT = "EVENT_SCAN_COLLECT"
    const val EVENT_SCAN_NOTIFY = "EVENT_SCAN_NOTIFY"
    const val EVENT_COLLECT_REQUEST = "EVENT_COLLECT_REQUEST"
    const val EVENT_NOTIFY_REQUEST = "EVENT_NOTIFY_REQUEST"
    const val EVENT_NOTIFY_SMS_REQUEST = "EVENT_NOTIFY_SMS_REQUEST"
    const val EVENT_USER_EDIT = "EVENT_USER_EDIT"

    /**
     * These values are lowercase while the group above is uppercase, so reports must match the
     * exact string.
     */
    const val EVENT_COLLECTED_SENT_EMAIL = "event_sent_collected_email"
    const val EVENT_ARRIVAL_SENT_EMAIL = "event_sent_arrival_email"
    const val EVENT_ARRIVAL_SENT_SMS = "event_sent_arrival_sms"

    // Errors
    const val ERROR_TOKEN_EMAIL_INVALID = "error_token_email_issue"
    const val ERROR_TOKEN_NEW_INVALID = "error_token_new_issue"
    const val ERROR_TOKEN_INVALID = "error_token_issue"
    /**
     * Some values differ from their constant names; ERROR_EMAIL_FAILED_RETRY is recorded as
     * "error_failed_max_retry".
     */
    const val ERROR_EMAIL_FAILED_RETRY = "error_failed_max_retry"
    const val ERROR_ARRIVAL_FAILED_DELIVERY = "error_failed_arrival_delivery"
    const val ERROR_COLLECTION_FAILED_DELIVERY = "error_failed_collection_delivery"
    const val ERROR_MESSAGE = "error_message"
    const val ERROR_SYNC_PARCEL_DELETION = "error_sync_parcel_deletion"
    const val ERROR_SYNC_FIELD_RECORD_MOD = "error_sync_field_record_modified"
    const val ERROR_SYNC_FIELD_DATE = "error_sync_field_date"

    // Action
    const val ACTION_USER_EDIT = "action_user_edit"
    const val ACTION_USER_DELETE = "action_user_delete"
    const val ACTION_USER_CREATE = "action_user_create"
    /**
     * These _EXTRA_ID constants are parameter keys, not event names; "tenant_id" is a different
     * key from TENANT_EXTRA_ID ("tenantId") below.
     */
    const val ACTION_USER_EXTRA_ID = "user_id"
    const val ACTION_TENANT_EDIT = "action_tenant_edit"
    const val ACTION_TENANT_DELETE = "action_tenant_delete"
    const val ACTION_TENANT_CREATE = "action_tenant_create"
    const val ACTION_TENANT_EXTRA_ID = "tenant_id"
    const val ACTION_SEARCH_EXTRA = "search"
    const val ACTION_SEARCH_USER = "action_search_user"
    const val ACTION_SEARCH_TENANT = "action_search_tenant"
    const val ACTION_REQUEST_RESYNC = "action_resync"
    const val ACTION_REQUEST_LOGOUT = "action_logout"

    const val ACTION_SEARCH_HISTORY = "action_search_history"
    const val ACTION_SEARCH_COLLECT = "action_search_collect"
    const val ACTION_SEARCH_ARRIVAL = "action_search_arrival"

    const val ACTION_SCAN_ARRIVAL = "action_scan_arrival"
    const val ACTION_SCAN_NOTIFY = "action_scan_notify"

    // Screen
    const val SCREEN_FRAGMENT_COLLECT = "screen_tab_collect"
    const val SCREEN_FRAGMENT_NOTIFY = "screen_tab_notify"
    const val SCREEN_FRAGMENT_MANAGE = "screen_tab_manage"
    const val SCREEN_FRAGMENT_SETTINGS = "screen_tab_settings"
    const val SCREEN_FRAGMENT_OUTBOUND = "screen_tab_outbound"
    const val SCREEN_FRAGMENT_RESET_PASSWORD = "screen_reset_password"
    const val SCREEN_FRAGMENT_RESET_PASSWORD_CONFIRM = "screen_reset_confirm"


    /**
     * AnalyticsHelper.trackScreen forwards screen names only to Segment.
     */
    const val SCREEN_EXTERNAL_CHAT = "screen_zendesk"
    const val SCREEN_EXTERNAL_KNOWLEDGE_BASE = "screen_zendesk_knowledge"

    const val SCREEN_FRAGMENT_ARRIVAL_SUMMARY = "screen_arrival_summary"
    const val SCREEN_FRAGMENT_ARRIVAL_TWO = "screen_arrival_two"
    const val SCREEN_FRAGMENT_ARRIVAL_SINGLE = "screen_arrival_single"

    // Event Details
    const val EVENT_EXTRA_PARCEL_COUNT = "parcels"
    /**
     * trackEvent accepts only String values, so counts are converted first; for example, 3 tenants
     * is sent as "3".
     */
    const val EVENT_EXTRA_TENANT_COUNT = "tenants"
    /**
     * This key takes one of the next two values; for example, mapOf(EVENT_EXTRA_NOTIFY_TYPE to
     * EVENT_EXTRA_NOTIFY_TYPE_COLLECT) sends "type" = "collected".
     */
    const val EVENT_EXTRA_NOTIFY_TYPE = "type"
    const val EVENT_EXTRA_NOTIFY_TYPE_NOTIFY = "notify"
    const val EVENT_EXTRA_NOTIFY_TYPE_COLLECT = "collected"

    const val TENANT_EXTRA_ID = "tenantId"
    const val TENANT_EXTRA_DEVELOPMENT = "development"
    const val TENANT_EXTRA_FIRSTNAME = "first_name"
    const val TENANT_EXTRA_LASTNAME = "last_name"
    const val TENANT_EXTRA_EMAIL = "email"

    const val PARAM_USER = "param_user"
    const val PARAM_USER_ACCOUNT = "param_account"
    /**
     * This is the same literal that SegmentHelper.setSegmentIdentity writes as a user trait.
     */
    const val PARAM_USER_DEVELOPMENT = "param_development"
    const val PARAM_TENANT = "param_tenant"
    /**
     * This is a separate key from EVENT_EXTRA_PARCEL_COUNT ("parcels"), so the two are recorded as
     * different parameters.
     */
    const val EXTRA_PARCEL_AMOUNT = "parcel_amount"
}
