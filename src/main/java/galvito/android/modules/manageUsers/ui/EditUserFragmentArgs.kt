/*
 * Holds the edit screen's one argument, displayAppBar, and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. Reading from either source falls back to true when the key
 * is absent, which matches the constructor default.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditUserFragmentArgs(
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
    fun fromBundle(bundle: Bundle): EditUserFragmentArgs {
      // Sets the loader before any read, so the Bundle unparcels with this class's loader.
      bundle.setClassLoader(EditUserFragmentArgs::class.java.classLoader)
      val __displayAppBar : Boolean
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      return EditUserFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditUserFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A key that is present but holds null is rejected rather than defaulted, because the
        // argument is a non-null Boolean.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return EditUserFragmentArgs(__displayAppBar)
    }
  }
}
