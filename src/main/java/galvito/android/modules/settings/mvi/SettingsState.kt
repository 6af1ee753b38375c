/*
 * Immutable settings screen state that the reducer replaces through `copy`. By default user
 * switching is allowed, editing is off, detection is off and nothing is loading.
 */
package galvito.android.modules.settings.mvi

import com.galvito.mvi.base.State

data class SettingsState(
    val switchUserEnabled: Boolean = true,
    val canEditIdentifierConfiguration: Boolean = false,
    val canEditFeatureFlags: Boolean = false,
    val parcelDetection: ParcelDetectionManagementState = ParcelDetectionManagementState(false, false),
    val loading: Boolean = false,
) : State
