/*
 * Holds the overview screen's single argument, whether to show the app bar, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "displayAppBar". When the key is absent, both
 * read paths fall back to true, matching the constructor default, so writing and then reading
 * keeps the value.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CollectOverviewFragmentArgs(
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
    public fun fromBundle(bundle: Bundle): CollectOverviewFragmentArgs {
      // The class loader is set before any read, so unparceling uses this class's loader.
      bundle.setClassLoader(CollectOverviewFragmentArgs::class.java.classLoader)
      val __displayAppBar : Boolean
      // containsKey is checked first, so an absent key yields true and not the false that
      // getBoolean would return.
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      return CollectOverviewFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CollectOverviewFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A key that is present but holds null is rejected rather than defaulted. For example,
        // set("displayAppBar", null) makes this throw, while a missing key yields true.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return CollectOverviewFragmentArgs(__displayAppBar)
    }
  }
}
