/*
 * Holds the collection screen's ShowAppBar navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "ShowAppBar". Both readers fall back to true
 * when the key is absent, which matches the constructor default. As a result, writing with
 * toBundle and reading with fromBundle gives back an equal object.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectionFragmentArgs(
    val ShowAppBar: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        @Suppress("CanBeVal") var __outResult = Bundle()
        // The key is always written, so a false value survives the round trip and is never
        // replaced by the default.
        __outResult.putBoolean("ShowAppBar", this.ShowAppBar)
        return __outResult
    }

    fun toSavedStateHandle(): SavedStateHandle {
        @Suppress("CanBeVal") var __outResult = SavedStateHandle()
        __outResult["ShowAppBar"] = this.ShowAppBar
        return __outResult
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionFragmentArgs {
            // The class loader is set on the incoming bundle before any value is read from it.
            bundle.classLoader = CollectionFragmentArgs::class.java.classLoader
            val __result: CollectionFragmentArgs
            @Suppress("NAME_SHADOWING") var bundle = bundle
            
            var showAppBar: Boolean
            // containsKey is checked first because getBoolean alone would return false for a
            // missing key, while the default here is true.
            if (bundle.containsKey("ShowAppBar")) {
                showAppBar = bundle.getBoolean("ShowAppBar")
            }
            else {
                showAppBar = true
            }
            __result = CollectionFragmentArgs(showAppBar)
            return __result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CollectionFragmentArgs {

            val __result: CollectionFragmentArgs
            @Suppress("NAME_SHADOWING") var savedStateHandle = savedStateHandle
            
            val showAppBar : Boolean?
            if (savedStateHandle.contains("ShowAppBar")) {
                showAppBar = savedStateHandle["ShowAppBar"]
                // A key that is present but holds null throws instead of defaulting, so only an
                // absent key yields true.
                if (showAppBar == null) {
                    throw IllegalArgumentException("Argument \"ShowAppBar\" of type boolean does not support null values")
                }
            }
            else {
                showAppBar = true
            }
            __result = CollectionFragmentArgs(showAppBar)
            return __result
        }
    }
}
