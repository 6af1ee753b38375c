/*
 * Lists the one-off history effects: a navigation request, or an error or notification message.
 */
package galvito.android.modules.history.mvi

import androidx.annotation.StringRes
import com.galvito.mvi.base.SideEffect

import galvito.android.modules.navigation.NavigationEffect

sealed class HistorySideEffect : SideEffect {
    data class Navigate(val navigation: NavigationEffect) : HistorySideEffect()
    /**
     * messageId is an Android string resource id, not literal text.
     */
    data class Error(@StringRes val messageId: Int): HistorySideEffect()
    data class Notification(@StringRes val messageId: Int): HistorySideEffect()
}
