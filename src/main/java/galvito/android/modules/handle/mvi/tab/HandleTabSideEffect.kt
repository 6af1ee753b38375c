/*
 * Side effects the handle tab's reducer result can carry; Navigate wraps a NavigationEffect.
 */
package galvito.android.modules.handle.mvi.tab

import com.galvito.mvi.base.SideEffect

import galvito.android.modules.navigation.NavigationEffect

sealed class HandleTabSideEffect : SideEffect {
    data class Navigate(val navigation: NavigationEffect) : HandleTabSideEffect()
}
