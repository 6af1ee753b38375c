/*
 * Closed set of effects for the settings screen, each implementing Effect; because the class is
 * sealed, a when over SettingsEffect can cover every case without an else branch, and only the
 * data classes carry payloads.
 */
package galvito.android.modules.settings.mvi

import com.galvito.mvi.base.Effect
import galvito.android.modules.main.model.DeviceSyncStatus

sealed class SettingsEffect : Effect {
    data class Initialised(
        val canEditFeatureFlags: Boolean,
        val canEditDuplicationConfiguration: Boolean,
        val canSwitchUsers: Boolean
    ) : SettingsEffect()

    /**
     * Holds the same two duplication flags as LoadedIdentifierManagement, so the two differ only
     * by type.
     */
    data class DetectionManagementUpdated(
        val isDuplicationEnabled: Boolean,
        val isDuplicationRecipientScoped: Boolean
    ) : SettingsEffect()

    data class LogoutDeviceSyncStatus(val status: DeviceSyncStatus) : SettingsEffect()

    data class Loading(val loading: Boolean) : SettingsEffect()

    data class LoadedIdentifierManagement(
        val isDuplicationEnabled: Boolean,
        val isDuplicationRecipientScoped: Boolean
    ) : SettingsEffect()

    data object Error : SettingsEffect()

    data object NetworkError : SettingsEffect()

    data object ForceResyncCompleted : SettingsEffect()

    data object DisplayIntercomKnowledgeBase : SettingsEffect()

    data object DisplayIntercomChat : SettingsEffect()

    /**
     * Carries no payload; as a data object it has a single instance and a readable toString.
     */
    data object Nothing : SettingsEffect()
}
