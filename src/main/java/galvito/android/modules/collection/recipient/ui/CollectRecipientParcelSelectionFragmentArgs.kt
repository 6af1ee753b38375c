/*
 * Converts the parcel-selection screen's one flag, displayAppBar, between a typed value and either
 * a navigation Bundle or a SavedStateHandle. The writers and the companion readers share the key
 * "displayAppBar", so a rename must be made on both sides. A reader fed by the other container
 * type still works, since both use that same key.
 */
package galvito.android.modules.collection.recipient.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectRecipientParcelSelectionFragmentArgs(
    val displayAppBar: Boolean = false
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
        fun fromBundle(bundle: Bundle): CollectRecipientParcelSelectionFragmentArgs {
            bundle.setClassLoader(CollectRecipientParcelSelectionFragmentArgs::class.java.classLoader)
            val __displayAppBar : Boolean
            if (bundle.containsKey("displayAppBar")) {
                // Reached only when the key exists, so the value read here is the one the sender
                // put in.
                __displayAppBar = bundle.getBoolean("displayAppBar")
            } else {
                // An absent key falls back to false, the same default the constructor declares.
                __displayAppBar = false
            }
            return CollectRecipientParcelSelectionFragmentArgs(__displayAppBar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CollectRecipientParcelSelectionFragmentArgs {
            val __displayAppBar : Boolean?
            if (savedStateHandle.contains("displayAppBar")) {
                __displayAppBar = savedStateHandle["displayAppBar"]
                // A key that is present but holds null is rejected, not defaulted; only a missing
                // key becomes false.
                if (__displayAppBar == null) {
                    throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
                }
            } else {
                __displayAppBar = false
            }
            return CollectRecipientParcelSelectionFragmentArgs(__displayAppBar)
        }
    }
}
