/*
 * Defines a closed set of three SideEffect cases: a navigation request wrapping a
 * NavigationEffect, a plain success, or an error carrying an integer message id.
 */
package galvito.android.modules.handle.mvi.handle

import com.galvito.mvi.base.SideEffect
import galvito.android.modules.navigation.NavigationEffect

sealed class HandleSideEffect : SideEffect {
    data class Navigate(val navigation: NavigationEffect) : HandleSideEffect()
    data object Success : HandleSideEffect()
    data class Error(val messageId: Int) : HandleSideEffect()
}
