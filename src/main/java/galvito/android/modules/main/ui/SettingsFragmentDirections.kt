/*
 * Builds navigation actions from the settings screen to two destinations, each pairing a resource
 * action ID with a bundle that holds the ShowAppBar flag. The constructor is private, so callers
 * go through the companion factories, which return the private data classes typed only as
 * NavDirections.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class SettingsFragmentDirections private constructor() {
  private data class ActionSettingsToSwitch(
    val ShowAppBar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_settings_to_switch

    /**
     * A fresh Bundle is built on every read; with the factory default the flag is stored as false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("ShowAppBar", this.ShowAppBar)
        return result
      }
  }

  private data class ActionSettingsToAccount(
    val ShowAppBar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_settings_to_account

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("ShowAppBar", this.ShowAppBar)
        return result
      }
  }

  companion object {
    fun actionSettingsToSwitch(ShowAppBar: Boolean = false): NavDirections =
        ActionSettingsToSwitch(ShowAppBar)

    fun actionSettingsToAccount(ShowAppBar: Boolean = false): NavDirections =
        ActionSettingsToAccount(ShowAppBar)
  }
}
