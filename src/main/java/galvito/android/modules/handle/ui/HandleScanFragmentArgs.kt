/*
 * Holds the scan screen's single navigation flag, displayAppBar, and converts it to and from a
 * Bundle and a SavedStateHandle. Both use the same key and default to false when the key is
 * absent.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HandleScanFragmentArgs(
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
    fun fromBundle(bundle: Bundle): HandleScanFragmentArgs {
      bundle.classLoader = HandleScanFragmentArgs::class.java.classLoader
      val __displayAppBar : Boolean
      // An absent key gives false, which matches the constructor default.
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = false
      }
      return HandleScanFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HandleScanFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A key that is present but maps to null is rejected with an exception, while an absent
        // key falls back to false.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = false
      }
      return HandleScanFragmentArgs(__displayAppBar)
    }
  }
}
