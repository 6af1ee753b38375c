/*
 * Side effects the core screen can emit; Navigate wraps one NavigationEffect.
 */
package galvito.android.modules.core.mvi

import com.galvito.mvi.base.SideEffect
import galvito.android.modules.navigation.NavigationEffect

sealed class CoreSideEffect: SideEffect {
    data class Navigate(val navigation: NavigationEffect) : CoreSideEffect()
}
