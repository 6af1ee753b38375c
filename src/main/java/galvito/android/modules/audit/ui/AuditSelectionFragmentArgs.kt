/*
 * Holds the one boolean navigation argument for the audit selection screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "displayAppBar". Both readers fall back to
 * true when the key is absent, which matches the constructor default, so a screen opened with no
 * arguments shows the app bar.
 */
package galvito.android.modules.audit.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AuditSelectionFragmentArgs(
        val displayAppBar: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("displayAppBar", this.displayAppBar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuditSelectionFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = AuditSelectionFragmentArgs::class.java.classLoader
            val displayAppBar: Boolean
            // A bundle without the key yields true, the same as the constructor default.
            displayAppBar = if (bundle.containsKey("displayAppBar")) {
                bundle.getBoolean("displayAppBar")
            } else {
                true
            }
            return AuditSelectionFragmentArgs(displayAppBar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuditSelectionFragmentArgs {
            val displayAppBar: Boolean?
            if (savedStateHandle.contains("displayAppBar")) {
                displayAppBar = savedStateHandle["displayAppBar"]
                // A key that is present but holds null is rejected with an exception instead of
                // being defaulted, unlike a missing key.
                if (displayAppBar == null) {
                    throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
                }
            } else {
                displayAppBar = true
            }
            return AuditSelectionFragmentArgs(displayAppBar)
        }
    }
}
