/*
 * Converts the scan screen's displayAppBar flag between a typed value and a Bundle or
 * SavedStateHandle. The key "displayAppBar" is the one the parcel-selection directions write for
 * the scan action, so a flag passed there arrives here. A missing key yields false in both
 * readers.
 */
package galvito.android.modules.collection.recipient.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectRecipientScanFragmentArgs(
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
        fun fromBundle(bundle: Bundle): CollectRecipientScanFragmentArgs {
            bundle.setClassLoader(CollectRecipientScanFragmentArgs::class.java.classLoader)
            val __displayAppBar : Boolean
            if (bundle.containsKey("displayAppBar")) {
                // Only an explicitly passed flag is read; otherwise the branch below supplies
                // false.
                __displayAppBar = bundle.getBoolean("displayAppBar")
            } else {
                __displayAppBar = false
            }
            return CollectRecipientScanFragmentArgs(__displayAppBar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CollectRecipientScanFragmentArgs {
            val __displayAppBar : Boolean?
            if (savedStateHandle.contains("displayAppBar")) {
                __displayAppBar = savedStateHandle["displayAppBar"]
                // Present-but-null fails with IllegalArgumentException, so only absence gives the
                // default.
                if (__displayAppBar == null) {
                    throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
                }
            } else {
                // The same false default the constructor and the sender's factory use.
                __displayAppBar = false
            }
            return CollectRecipientScanFragmentArgs(__displayAppBar)
        }
    }
}
