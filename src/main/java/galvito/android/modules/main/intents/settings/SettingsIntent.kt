/*
 * Actions the settings screen can send: startup, the two-step logout flow, a forced resync, and
 * opening the support chat or knowledge base.
 */
package galvito.android.modules.main.intents.settings

import com.galvito.mvi.base.Intent

sealed class SettingsIntent : Intent {
    object Init : SettingsIntent()

    object LogoutRequest : SettingsIntent()
    object Logout : SettingsIntent()

    object ForceResync : SettingsIntent()

    object StartZendeskChat: SettingsIntent()
    object StartZendeskKnowledgebase: SettingsIntent()
}
