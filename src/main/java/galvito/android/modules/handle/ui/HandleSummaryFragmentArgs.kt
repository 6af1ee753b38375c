/*
 * Holds the summary screen's single displayAppBar argument and converts it to and from a Bundle or
 * a SavedStateHandle, using the same string key each way. Both read paths use true when the key is
 * absent, which matches the constructor default. A caller that supplies nothing therefore gets the
 * app bar shown.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class HandleSummaryFragmentArgs(
  public val displayAppBar: Boolean = true,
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
    public fun fromBundle(bundle: Bundle): HandleSummaryFragmentArgs {
      bundle.setClassLoader(HandleSummaryFragmentArgs::class.java.classLoader)
      val __displayAppBar : Boolean
      // The key's presence is checked first because getBoolean returns false for a missing key,
      // which would override the true default.
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      return HandleSummaryFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        HandleSummaryFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A key that is present but holds null is rejected here, while a missing key falls back to
        // true.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = true
      }
      return HandleSummaryFragmentArgs(__displayAppBar)
    }
  }
}
