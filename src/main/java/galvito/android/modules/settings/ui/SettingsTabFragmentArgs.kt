/*
 * Converts the settings tab screen's single boolean argument between a typed value and either a
 * Bundle or a SavedStateHandle. Reading goes through the companion's fromBundle or
 * fromSavedStateHandle, and writing goes through toBundle or toSavedStateHandle. All four use the
 * same key string, so a value written by one side can be read by the other.
 */
package galvito.android.modules.settings.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SettingsTabFragmentArgs(
    val displayBottomNav: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            putBoolean("displayBottomNav", displayBottomNav)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            set("displayBottomNav", displayBottomNav)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsTabFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = SettingsTabFragmentArgs::class.java.classLoader
            // A missing key yields true, matching the constructor default, so an empty Bundle
            // gives displayBottomNav = true.
            val displayBottomNav =
                if (bundle.containsKey("displayBottomNav")) {
                    bundle.getBoolean("displayBottomNav")
                } else {
                    true
                }
            return SettingsTabFragmentArgs(displayBottomNav = displayBottomNav)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsTabFragmentArgs {
            val displayBottomNav =
                if (savedStateHandle.contains("displayBottomNav")) {
                    // A key that is present but holds null is rejected with an exception rather
                    // than falling back to the default, unlike a missing key.
                    savedStateHandle.get<Boolean>("displayBottomNav") ?: throw IllegalArgumentException(
                        "Argument \"displayBottomNav\" of type boolean does not support null values",
                    )
                } else {
                    true
                }
            return SettingsTabFragmentArgs(displayBottomNav = displayBottomNav)
        }
    }
}
