package com.galvito.analytics.service

/**
 * Screen names in lower snake case. AnalyticsService.trackScreen converts them before passing them
 * on, so "screen_tab_collect" reaches New Relic as "SCREEN_TAB_COLLECT".
 */
object AnalyticsScreens {
    const val SCREEN_TAB_COLLECT = "screen_tab_collect"
    const val SCREEN_TAB_NOTIFY = "screen_tab_notify"
    const val SCREEN_TAB_MANAGE = "screen_tab_manage"
    const val SCREEN_TAB_OUTBOUND = "screen_tab_outbound"
    const val SCREEN_TAB_SETTINGS = "screen_tab_settings"
    const val SCREEN_EXTERNAL_CHAT = "screen_intercom"
    const val SCREEN_EXTERNAL_KNOWLEDGE_BASE = "screen_intercom_knowledge"
}
