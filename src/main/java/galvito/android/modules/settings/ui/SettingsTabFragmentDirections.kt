/*
 * Builds the navigation actions that leave the settings tab, each pairing an action id with an
 * argument Bundle. Callers get them only through the companion factories, while the private data
 * classes carry the displayBottomNav flag. Each class writes the flag under the same key that
 * SettingsTabFragmentArgs reads. Unlike that class, these actions default the flag to false. The
 * diagnostics action takes no argument, so it uses ActionOnlyNavDirections, which supplies an
 * empty argument set.
 */
package galvito.android.modules.settings.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

/**
 * The private constructor means the class is never instantiated, and only the companion factories
 * are used.
 */
class SettingsTabFragmentDirections private constructor() {
    private data class ActionSettingsToSwitch(
        val displayBottomNav: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_settings_to_switch

        /**
         * The getter builds a fresh Bundle on each read, so changes to one returned Bundle do not
         * show up in the next.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("displayBottomNav", displayBottomNav)
                }
    }

    private data class ActionSettingsToAccount(
        val displayBottomNav: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_settings_to_account

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("displayBottomNav", displayBottomNav)
                }
    }

    private data class ActionSettingsToFeatures(
        val displayBottomNav: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_settings_to_features

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("displayBottomNav", displayBottomNav)
                }
    }

    private data class ActionSettingsToDetectionManagement(
        val displayBottomNav: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_settings_to_detection_management

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("displayBottomNav", displayBottomNav)
                }
    }

    companion object {
        /**
         * Returning NavDirections keeps the private data class hidden from callers. For example,
         * actionSettingsToSwitch() yields a Bundle with displayBottomNav = false.
         */
        fun actionSettingsToSwitch(displayBottomNav: Boolean = false): NavDirections = ActionSettingsToSwitch(displayBottomNav)

        fun actionSettingsToAccount(displayBottomNav: Boolean = false): NavDirections = ActionSettingsToAccount(displayBottomNav)

        fun actionSettingsToDiagnostics(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_to_diagnostics)

        fun actionSettingsToFeatures(displayBottomNav: Boolean = false): NavDirections = ActionSettingsToFeatures(displayBottomNav)

        fun actionSettingsToDetectionManagement(displayBottomNav: Boolean = false): NavDirections = ActionSettingsToDetectionManagement(displayBottomNav)
    }
}
