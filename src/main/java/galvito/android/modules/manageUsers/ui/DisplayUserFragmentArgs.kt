/*
 * Holds DisplayUserFragment's single navigation argument, displayAppBar, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "displayAppBar". When either source lacks the
 * key, reading it yields true, matching the constructor default.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DisplayUserFragmentArgs(
  val displayAppBar: Boolean = true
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
    fun fromBundle(bundle: Bundle): DisplayUserFragmentArgs {
      // The class loader is set on the bundle before any values are read from it.
      bundle.classLoader = DisplayUserFragmentArgs::class.java.classLoader
      val __displayAppBar : Boolean
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      return DisplayUserFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DisplayUserFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A SavedStateHandle can hold null under a key that is present. That is rejected here
        // because displayAppBar is a non-null Boolean.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return DisplayUserFragmentArgs(__displayAppBar)
    }
  }
}
