/*
 * Carries the single displayAppBar flag for the parcel selection screen, converting it to and from
 * a Bundle or a SavedStateHandle under the key "displayAppBar", with false whenever the key is
 * absent.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HandleParcelSelectionFragmentArgs(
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
		fun fromBundle(bundle: Bundle): HandleParcelSelectionFragmentArgs {
			// Sets the bundle's class loader before any value is read from it.
			bundle.classLoader = HandleParcelSelectionFragmentArgs::class.java.classLoader
			val __displayAppBar : Boolean
			// A missing key yields false; for example, an empty Bundle gives displayAppBar =
			// false.
			if (bundle.containsKey("displayAppBar")) {
				__displayAppBar = bundle.getBoolean("displayAppBar")
			} else {
				__displayAppBar = false
			}
			return HandleParcelSelectionFragmentArgs(__displayAppBar)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HandleParcelSelectionFragmentArgs {
			val __displayAppBar : Boolean?
			if (savedStateHandle.contains("displayAppBar")) {
				__displayAppBar = savedStateHandle["displayAppBar"]
				// A key that is present but holds null is rejected, unlike a missing key, which
				// falls back to false.
				if (__displayAppBar == null) {
					throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
				}
			} else {
				__displayAppBar = false
			}
			return HandleParcelSelectionFragmentArgs(__displayAppBar)
		}
	}
}
