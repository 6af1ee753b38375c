/*
 * Exposes one shared exit direction, built once from a fixed action id and carrying an empty
 * argument Bundle.
 */
package galvito.android.modules.navigation.utils

import androidx.compose.runtime.Stable
import galvito.android.modules.navigation.DeepDirection
import galvito.android.modules.navigation.toDeepDirection

@Stable
object NavigationUtils {
  private const val navigate_action_exit = 111112222

  val DirectionExit: DeepDirection = navigate_action_exit.toDeepDirection()
}
