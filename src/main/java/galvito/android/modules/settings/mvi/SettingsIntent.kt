/*
 * Closed set of requests sent to the settings screen logic, each implementing Intent; only
 * UpdateDetectionManagement carries data.
 */
package galvito.android.modules.settings.mvi

import com.galvito.mvi.base.Intent

sealed class SettingsIntent : Intent {
    data object Init : SettingsIntent()
    /**
     * Its two flags mirror the fields of SettingsEffect.DetectionManagementUpdated.
     */
    data class UpdateDetectionManagement(
        val isDuplicationEnabled: Boolean,
        val isDuplicationRecipientScoped: Boolean
    ) : SettingsIntent()

    data object LoadIdentifierManagement : SettingsIntent()
    data object Logout : SettingsIntent()
    data object LogoutRequest : SettingsIntent()
    data object ForceResync : SettingsIntent()
    data object StartIntercomChat : SettingsIntent()
    data object StartIntercomKnowledgebase : SettingsIntent()
}
