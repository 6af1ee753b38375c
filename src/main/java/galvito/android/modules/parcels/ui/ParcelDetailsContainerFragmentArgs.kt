/*
 * Converts the parcel details navigation arguments between a typed object and a Bundle or
 * SavedStateHandle, using the keys "data" and "displayAppBar". The two to-methods write both keys,
 * and the two from-methods read them back and check them. "data" is required and must not be null,
 * while displayAppBar falls back to false. Runtime type checks on ParcelDetailsNavigationParams
 * decide whether it is stored as Parcelable or Serializable. If it is neither, every method throws
 * UnsupportedOperationException.
 */
package galvito.android.modules.parcels.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

data class ParcelDetailsContainerFragmentArgs(
    val `data`: ParcelDetailsNavigationParams,
    val displayAppBar: Boolean = false
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
            result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
            result.putSerializable("data", this.`data` as Serializable)
        } else {
            throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // displayAppBar is always written, even when it holds the default false.
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
            result.set("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
            result.set("data", this.`data` as Serializable)
        } else {
            throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("displayAppBar", this.displayAppBar)
        return result
    }

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ParcelDetailsContainerFragmentArgs {
            // This lets the Bundle resolve the app's own classes when it reads the stored
            // Parcelable or Serializable.
            bundle.classLoader = ParcelDetailsContainerFragmentArgs::class.java.classLoader
            // An absent key and a key that holds null are rejected separately: the first fails
            // here, and the second fails after the read below.
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val `data` : ParcelDetailsNavigationParams?
            if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                // The untyped get is cast to the nullable params type, so a value of some other
                // type would fail with ClassCastException.
                `data` = bundle.get("data") as ParcelDetailsNavigationParams?
                if (`data` == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // When the key is absent, the value stays false, which matches the constructor
            // default.
            var displayAppBar: Boolean = false
            if (bundle.containsKey("displayAppBar")) {
                displayAppBar = bundle.getBoolean("displayAppBar")
            }
            return ParcelDetailsContainerFragmentArgs(data, displayAppBar)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ParcelDetailsContainerFragmentArgs {
            if (!savedStateHandle.contains("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val `data` : ParcelDetailsNavigationParams?
            if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                // This follows the same validation order as fromBundle, but reads from the handle
                // without any class loader step.
                `data` = savedStateHandle.get<ParcelDetailsNavigationParams?>("data")
                if (`data` == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            var displayAppBar: Boolean = false
            if (savedStateHandle.contains("displayAppBar")) {
                // A displayAppBar key that is present but maps to null is treated as an error
                // instead of falling back to false.
                displayAppBar = savedStateHandle["displayAppBar"]
                    ?: throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
            }
            return ParcelDetailsContainerFragmentArgs(data, displayAppBar)
        }
    }
}
