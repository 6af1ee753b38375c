/*
 * Lists the one-off outputs of the main reducer: a navigation request, an error message text, or
 * an outbound-opening request.
 */
package galvito.android.modules.main.mvi.main

import com.galvito.mvi.base.SideEffect
import galvito.android.modules.navigation.NavigationEffect

sealed class MainSideEffect : SideEffect {
    data class Navigate(val navigation: NavigationEffect) : MainSideEffect()
    data class ErrorNotification(val message: String): MainSideEffect()
    data object OpenOutbound: MainSideEffect()
}
