/*
 * Carries the single displayAppBar navigation argument for the handle sign screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "displayAppBar". Both readers fall back
 * to true when the key is absent, which matches the constructor default.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HandleSignFragmentArgs(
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
    fun fromBundle(bundle: Bundle): HandleSignFragmentArgs {
      bundle.classLoader = HandleSignFragmentArgs::class.java.classLoader
      val __displayAppBar : Boolean
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        // A Bundle without this key behaves like the constructor default.
        __displayAppBar = true
      }
      return HandleSignFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HandleSignFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // In a SavedStateHandle the key can be present with a null value, and this Boolean
        // argument throws in that case instead of defaulting.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return HandleSignFragmentArgs(__displayAppBar)
    }
  }
}
