/*
 * Carries the outbound fragment's single navigation argument, displayBottomNav, and converts it to
 * and from a Bundle or a SavedStateHandle. When the key is absent, it defaults to true.
 */
package galvito.android.modules.outbounds.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OutboundFragmentArgs(
    val displayBottomNav: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutboundFragmentArgs {
            // The class loader is set before reading so that parcelable values in the bundle
            // unparcel with this app's class loader.
            bundle.setClassLoader(OutboundFragmentArgs::class.java.classLoader)
            val __displayBottomNav = if (bundle.containsKey("displayBottomNav")) {
                bundle.getBoolean("displayBottomNav")
            } else {
                true
            }
            return OutboundFragmentArgs(displayBottomNav = __displayBottomNav)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OutboundFragmentArgs {
            val __displayBottomNav : Boolean?
            if (savedStateHandle.contains("displayBottomNav")) {
                __displayBottomNav = savedStateHandle["displayBottomNav"]
                // A key that is present but holds null is rejected instead of falling back to
                // true; only a missing key gets the default.
                if (__displayBottomNav == null) {
                    throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
                }
            } else {
                __displayBottomNav = true
            }
            return OutboundFragmentArgs(displayBottomNav = __displayBottomNav)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, so fromBundle(toBundle()) returns the same value; for
        // example, false stays false.
        result.putBoolean("displayBottomNav", displayBottomNav)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["displayBottomNav"] = displayBottomNav
        return result
    }
}
