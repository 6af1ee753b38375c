/*
 * A closed set of navigation requests: go up, navigate by action id with optional arguments, or
 * navigate by a NavDirections object.
 */
package galvito.android.modules.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.compose.runtime.Stable
import androidx.navigation.NavDirections

@Stable
sealed class NavigationEffect {
  data object Up : NavigationEffect()
  data class Action(
    @IdRes val actionId: Int,
    val bundle: Bundle? = null
  ): NavigationEffect()
  data class Direction(
    val direction: NavDirections
  ) : NavigationEffect()
}
