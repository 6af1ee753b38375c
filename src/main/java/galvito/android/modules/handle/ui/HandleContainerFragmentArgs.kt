/*
 * Carries the three navigation arguments for the handle container screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "mode", "dropoffLocationId" and
 * "excludeDropoffLocations". Both writers put all three keys, so passing their output back through
 * the matching reader restores the same values. When reading, a missing "mode" falls back to
 * "retrieve" and a missing "excludeDropoffLocations" falls back to false. A missing
 * "dropoffLocationId" key throws IllegalArgumentException.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HandleContainerFragmentArgs(
    val dropoffLocationId: String?,
    val mode: String? = "retrieve",
    val excludeDropoffLocations: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mode", this.mode)
        result.putString("dropoffLocationId", this.dropoffLocationId)
        result.putBoolean("excludeDropoffLocations", this.excludeDropoffLocations)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mode", this.mode)
        result.set("dropoffLocationId", this.dropoffLocationId)
        result.set("excludeDropoffLocations", this.excludeDropoffLocations)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HandleContainerFragmentArgs {
            val __dropoffLocationId: String?
            var __mode: String?
            var __excludeDropoffLocations: Boolean
            // Sets the bundle's class loader to this class's loader before any value is read from
            // the bundle.
            bundle.classLoader = HandleContainerFragmentArgs::class.java.classLoader
            // If the key is present but holds null, mode becomes null rather than "retrieve"; the
            // default applies only when the key is absent.
            if (bundle.containsKey("mode")) {
                __mode = bundle.getString("mode")
            } else {
                __mode = "retrieve"
            }
            // Only the key's presence is required here: a key stored with null passes this check
            // and gives a null dropoffLocationId, which the nullable field accepts.
            if (bundle.containsKey("dropoffLocationId")) {
                __dropoffLocationId = bundle.getString("dropoffLocationId")
            } else {
                throw IllegalArgumentException("Required argument \"dropoffLocationId\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("excludeDropoffLocations")) {
                __excludeDropoffLocations = bundle.getBoolean("excludeDropoffLocations")
            } else {
                __excludeDropoffLocations = false
            }
            return HandleContainerFragmentArgs(__dropoffLocationId, __mode, __excludeDropoffLocations)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HandleContainerFragmentArgs {     
            val __dropoffLocationId: String?
            val __mode: String?
            var __excludeDropoffLocations: Boolean?

            if (savedStateHandle.contains("mode")) {
               __mode = savedStateHandle.get<String>("mode")
            } else {
               __mode = "retrieve"
            }

            if (savedStateHandle.contains("dropoffLocationId")) {
               __dropoffLocationId = savedStateHandle.get<String>("dropoffLocationId")
            } else {
               throw IllegalArgumentException(
                  "Required argument \"dropoffLocationId\" is missing and does not have an android:defaultValue",
               )
            }

            if (savedStateHandle.contains("excludeDropoffLocations")) {
               // Unlike fromBundle, this path rejects a stored null because the field is non-null:
               // a handle holding excludeDropoffLocations=null throws instead of falling back to
               // false.
               __excludeDropoffLocations = savedStateHandle.get<Boolean?>("excludeDropoffLocations")
               if (__excludeDropoffLocations == null) {
                  throw IllegalArgumentException("Argument \"excludeDropoffLocations\" of type boolean does not support null values")
               }
            } else {
               __excludeDropoffLocations = false
            }

            return HandleContainerFragmentArgs(__dropoffLocationId, __mode, __excludeDropoffLocations)
         }
    }
}
