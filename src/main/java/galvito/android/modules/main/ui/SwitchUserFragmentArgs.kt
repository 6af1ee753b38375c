/*
 * Holds the displayBottomNav argument for the switch-user destination and converts it to and from
 * a Bundle or SavedStateHandle under the key "displayBottomNav". Both readers default to false
 * when the key is missing, the same as the constructor default. fromSavedStateHandle rejects a
 * stored null.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SwitchUserFragmentArgs(
    val displayBottomNav: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("displayBottomNav", this.displayBottomNav)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("displayBottomNav", this.displayBottomNav)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SwitchUserFragmentArgs {
            bundle.classLoader = SwitchUserFragmentArgs::class.java.classLoader
            val __displayBottomNav : Boolean
            // Here the key check only keeps this reader in step with fromSavedStateHandle.
            // getBoolean already returns false for a missing key, which equals this default.
            if (bundle.containsKey("displayBottomNav")) {
                __displayBottomNav = bundle.getBoolean("displayBottomNav")
            } else {
                __displayBottomNav = false
            }
            return SwitchUserFragmentArgs(__displayBottomNav)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SwitchUserFragmentArgs {
            val __displayBottomNav : Boolean?
            if (savedStateHandle.contains("displayBottomNav")) {
                __displayBottomNav = savedStateHandle["displayBottomNav"]
                // A null value is an error rather than falling back to false, because the field is
                // a non-null Boolean.
                if (__displayBottomNav == null) {
                    throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
                }
            } else {
                __displayBottomNav = false
            }
            return SwitchUserFragmentArgs(__displayBottomNav)
        }
    }
}
