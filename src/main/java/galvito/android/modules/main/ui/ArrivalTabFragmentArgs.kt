/*
 * Converts the arrival tab's single boolean navigation argument between a typed object, a Bundle
 * and a SavedStateHandle, always under the key "displayBottomNav". Reading from either container
 * uses true when the key is absent, which matches the constructor default, so an empty Bundle
 * gives ArrivalTabFragmentArgs(true).
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ArrivalTabFragmentArgs(
  val displayBottomNav: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("displayBottomNav", this.displayBottomNav)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("displayBottomNav", this.displayBottomNav)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArrivalTabFragmentArgs {
      bundle.classLoader = ArrivalTabFragmentArgs::class.java.classLoader
      val __displayBottomNav : Boolean
      // getBoolean on its own returns false for a missing key, so this presence check is what
      // keeps the default at true.
      if (bundle.containsKey("displayBottomNav")) {
        __displayBottomNav = bundle.getBoolean("displayBottomNav")
      } else {
        __displayBottomNav = true
      }
      return ArrivalTabFragmentArgs(__displayBottomNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArrivalTabFragmentArgs {
      val __displayBottomNav : Boolean?
      if (savedStateHandle.contains("displayBottomNav")) {
        __displayBottomNav = savedStateHandle["displayBottomNav"]
        // A SavedStateHandle can store null under the key, and the non-null field cannot take it,
        // so it is rejected instead of being replaced by the default.
        if (__displayBottomNav == null) {
          throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
        }
      } else {
        __displayBottomNav = true
      }
      return ArrivalTabFragmentArgs(__displayBottomNav)
    }
  }
}
