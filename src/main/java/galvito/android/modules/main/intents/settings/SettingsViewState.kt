/*
 * Immutable screen state that the reducer replaces via copy. It defaults to user switching
 * enabled, BASIC access and not loading.
 */
package galvito.android.modules.main.intents.settings

import com.galvito.mvi.base.State
import galvito.android.data.entities.rest.UserType

data class SettingsViewState(
    val switchUserEnabled: Boolean = true,
    val userAccess: UserType = UserType.BASIC,
    val loading: Boolean = false
) : State
