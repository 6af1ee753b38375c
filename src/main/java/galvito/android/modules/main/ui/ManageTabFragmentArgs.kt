/*
 * Holds the displayBottomNav navigation argument and moves it between the object and a Bundle or
 * SavedStateHandle, always under the key "displayBottomNav". Both readers fall back to true when
 * the key is absent, matching the constructor default, so an empty Bundle gives the same result as
 * ManageTabFragmentArgs().
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManageTabFragmentArgs(
    val displayBottomNav: Boolean = true,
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
        fun fromBundle(bundle: Bundle): ManageTabFragmentArgs {
            bundle.classLoader = ManageTabFragmentArgs::class.java.classLoader
            val __displayBottomNav : Boolean
            // The key check matters because getBoolean returns false for a missing key, which
            // would replace the true default with false.
            if (bundle.containsKey("displayBottomNav")) {
                __displayBottomNav = bundle.getBoolean("displayBottomNav")
            } else {
                __displayBottomNav = true
            }
            return ManageTabFragmentArgs(__displayBottomNav)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageTabFragmentArgs {
            val __displayBottomNav : Boolean?
            if (savedStateHandle.contains("displayBottomNav")) {
                __displayBottomNav = savedStateHandle["displayBottomNav"]
                // A key that is present but mapped to null is rejected rather than defaulted,
                // because the field is a non-null Boolean.
                if (__displayBottomNav == null) {
                    throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
                }
            } else {
                __displayBottomNav = true
            }
            return ManageTabFragmentArgs(__displayBottomNav)
        }
    }
}
