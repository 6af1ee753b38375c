/*
 * Carries the manage screen's ShowAppBar navigation argument between this object, a Bundle and a
 * SavedStateHandle, always keyed "ShowAppBar". A missing key reads back as true, which matches the
 * constructor default.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManageFragmentArgs(
    val ShowAppBar: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        @Suppress("CanBeVal") var __outResult = Bundle()
        // The value is written unconditionally, so false is stored and read back unchanged.
        __outResult.putBoolean("ShowAppBar", this.ShowAppBar)
        return __outResult
    }

    fun toSavedStateHandle(): SavedStateHandle {
        @Suppress("CanBeVal") var __outResult = SavedStateHandle()
        // A plain Boolean is stored, so fromSavedStateHandle reads it back as non-null.
        __outResult["ShowAppBar"] = this.ShowAppBar
        return __outResult
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFragmentArgs {
            bundle.classLoader = ManageFragmentArgs::class.java.classLoader
            val __result: ManageFragmentArgs
            @Suppress("NAME_SHADOWING") var bundle = bundle
            
            var showAppBar: Boolean
            // The explicit check is needed because getBoolean would give false for a missing key,
            // while the default here is true.
            if (bundle.containsKey("ShowAppBar")) {
                showAppBar = bundle.getBoolean("ShowAppBar")
            }
            else {
                showAppBar = true
            }
            __result = ManageFragmentArgs(showAppBar)
            return __result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageFragmentArgs {

            val __result: ManageFragmentArgs
            @Suppress("NAME_SHADOWING") var savedStateHandle = savedStateHandle
            
            val showAppBar : Boolean?
            if (savedStateHandle.contains("ShowAppBar")) {
                showAppBar = savedStateHandle["ShowAppBar"]
                // A stored null throws instead of taking the default, so callers must put a real
                // Boolean under the key.
                if (showAppBar == null) {
                    throw IllegalArgumentException("Argument \"ShowAppBar\" of type boolean does not support null values")
                }
            }
            else {
                showAppBar = true
            }
            __result = ManageFragmentArgs(showAppBar)
            return __result
        }
    }
}
