/*
 * Builds the NavDirections for the switch-to-settings action, packing displayBottomNav into a
 * fresh Bundle on each read of arguments.
 */
package galvito.android.modules.main.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

public class SwitchUserFragmentDirections private constructor() {
  private data class ActionSwitchToSettings(
    public val displayBottomNav: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_switch_to_settings

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putBoolean("displayBottomNav", this.displayBottomNav)
        return result
      }
  }

  public companion object {
    /**
     * With no argument the action sends true. The key is always written, so the destination's own
     * default for displayBottomNav is never used.
     */
    public fun actionSwitchToSettings(displayBottomNav: Boolean = true): NavDirections =
        ActionSwitchToSettings(displayBottomNav)
  }
}
