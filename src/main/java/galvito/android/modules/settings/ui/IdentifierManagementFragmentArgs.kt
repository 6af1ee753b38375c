/*
 * Converts the single optional navigation argument displayBottomNav between a typed value and
 * either a Bundle or a SavedStateHandle. Both directions use the same key string, and a missing
 * key falls back to false, which matches the constructor default.
 */
package galvito.android.modules.settings.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class IdentifierManagementFragmentArgs(
    val displayBottomNav: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("displayBottomNav", this.displayBottomNav)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["displayBottomNav"] = this.displayBottomNav
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdentifierManagementFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = IdentifierManagementFragmentArgs::class.java.classLoader
            val displayBottomNav =
                if (bundle.containsKey("displayBottomNav")) {
                    bundle.getBoolean("displayBottomNav")
                } else {
                    false
                }
            return IdentifierManagementFragmentArgs(displayBottomNav)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IdentifierManagementFragmentArgs {
            val displayBottomNav: Boolean
            if (savedStateHandle.contains("displayBottomNav")) {
                // A key that is present but holds null throws IllegalArgumentException. An absent
                // key yields false instead.
                displayBottomNav = savedStateHandle.get<Boolean>("displayBottomNav")
                    ?: throw IllegalArgumentException(
                        "Argument \"displayBottomNav\" of type boolean does not support null values",
                    )
            } else {
                displayBottomNav = false
            }
            return IdentifierManagementFragmentArgs(displayBottomNav)
        }
    }
}
