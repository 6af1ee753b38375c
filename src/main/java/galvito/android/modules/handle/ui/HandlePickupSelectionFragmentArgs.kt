/*
 * Carries the pickup selection screen's one navigation argument, a flag for showing the app bar,
 * to and from the Bundle and SavedStateHandle forms that navigation uses. Each writer and its
 * matching reader use the same "displayAppBar" key, so a round trip gives an equal object. A
 * missing key reads back as true, the constructor default.
 */
package galvito.android.modules.handle.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HandlePickupSelectionFragmentArgs(
    val displayAppBar: Boolean = true,
) : NavArgs {

  @SuppressLint("RestrictedApi")
  fun toBundle() =
    Bundle().apply {
      putBoolean("displayAppBar", this@HandlePickupSelectionFragmentArgs.displayAppBar)
    }

  @SuppressLint("RestrictedApi")
  fun toSavedStateHandle() =
    SavedStateHandle().apply {
      set("displayAppBar", this@HandlePickupSelectionFragmentArgs.displayAppBar)
    }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HandlePickupSelectionFragmentArgs {
      // Sets the class loader before any read, so stored values are unpacked with this app's
      // classes.
      bundle.classLoader = HandlePickupSelectionFragmentArgs::class.java.classLoader
      val __displayAppBar : Boolean
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      return HandlePickupSelectionFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HandlePickupSelectionFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A key that is present but holds null is rejected rather than defaulted, because the
        // field is a non-null Boolean.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return HandlePickupSelectionFragmentArgs(__displayAppBar)
    }
  }
}
