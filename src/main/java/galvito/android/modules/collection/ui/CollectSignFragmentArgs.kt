/*
 * Holds the sign screen's single argument, whether to show the app bar, and moves it in and out of
 * a Bundle or a SavedStateHandle under the key "displayAppBar". Both readers default to true when
 * the key is missing, the same as the constructor, so the writers and readers round-trip the value
 * unchanged.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CollectSignFragmentArgs(
  public val displayAppBar: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("displayAppBar", this.displayAppBar)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("displayAppBar", this.displayAppBar)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CollectSignFragmentArgs {
      // The class loader is set on the bundle before reading from it.
      bundle.setClassLoader(CollectSignFragmentArgs::class.java.classLoader)
      val __displayAppBar : Boolean
      // Without this check, getBoolean would return false for a missing key, which would flip the
      // default.
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      return CollectSignFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CollectSignFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A stored null throws IllegalArgumentException instead of falling back to true, which is
        // used only when the key is absent.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return CollectSignFragmentArgs(__displayAppBar)
    }
  }
}
