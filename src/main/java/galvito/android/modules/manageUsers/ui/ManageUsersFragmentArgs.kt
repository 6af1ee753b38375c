/*
 * Holds the user management screen's single argument, displayAppBar, and round-trips it through a
 * Bundle or a SavedStateHandle under the key "displayAppBar". Both readers return true when the
 * key is missing, so an empty Bundle or handle gives the same object as the no-argument
 * constructor.
 */
package galvito.android.modules.manageUsers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManageUsersFragmentArgs(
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
    fun fromBundle(bundle: Bundle): ManageUsersFragmentArgs {
      bundle.setClassLoader(ManageUsersFragmentArgs::class.java.classLoader)
      val __displayAppBar : Boolean
      if (bundle.containsKey("displayAppBar")) {
        // getBoolean is reached only once the key is known to be present, so its false fallback
        // never stands in for a missing value.
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      return ManageUsersFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageUsersFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // The key exists but maps to null, so this throws instead of defaulting, since the
        // argument type cannot be null.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return ManageUsersFragmentArgs(__displayAppBar)
    }
  }
}
