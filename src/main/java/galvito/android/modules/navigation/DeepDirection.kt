package galvito.android.modules.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.compose.runtime.Stable
import androidx.navigation.NavDirections

/**
 * This class exists because [NavDirections] do not have a generic implementation to end with [arguments] as an instance of [Bundle].
 */
@Stable
abstract class DeepDirection(
  @IdRes override val actionId: Int,
  override val arguments: Bundle
) : NavDirections
