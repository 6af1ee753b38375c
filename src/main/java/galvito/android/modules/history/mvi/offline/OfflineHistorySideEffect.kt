/*
 * One-off outputs the offline history reducer emits beside state: an error message or navigation
 * directions.
 */
package galvito.android.modules.history.mvi.offline

import androidx.navigation.NavDirections
import com.galvito.mvi.base.SideEffect

sealed class OfflineHistorySideEffect : SideEffect {
    data class ErrorNotification(val message: String) : OfflineHistorySideEffect()
    data class Navigation(val directions: NavDirections) : OfflineHistorySideEffect()
}
