/*
 * Carries a single navigation argument, ShowAppBar, which defaults to true. It converts that value
 * to and from a Bundle or a SavedStateHandle, always under the key "ShowAppBar".
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ArrivalFragmentArgs(
  val ShowAppBar: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("ShowAppBar", this.ShowAppBar)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ShowAppBar", this.ShowAppBar)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArrivalFragmentArgs {
      // Sets the class loader on the bundle before reading any values from it.
      bundle.setClassLoader(ArrivalFragmentArgs::class.java.classLoader)
      val __ShowAppBar : Boolean
      if (bundle.containsKey("ShowAppBar")) {
        __ShowAppBar = bundle.getBoolean("ShowAppBar")
      } else {
        // When the key is absent, this falls back to the same true default as the constructor.
        __ShowAppBar = true
      }
      return ArrivalFragmentArgs(__ShowAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ArrivalFragmentArgs {
      val __ShowAppBar : Boolean?
      if (savedStateHandle.contains("ShowAppBar")) {
        __ShowAppBar = savedStateHandle["ShowAppBar"]
        // A SavedStateHandle can hold an explicit null under the key, unlike Bundle.getBoolean.
        // That case is rejected here rather than treated as missing.
        if (__ShowAppBar == null) {
          throw IllegalArgumentException("Argument \"ShowAppBar\" of type boolean does not support null values")
        }
      } else {
        __ShowAppBar = true
      }
      return ArrivalFragmentArgs(__ShowAppBar)
    }
  }
}
