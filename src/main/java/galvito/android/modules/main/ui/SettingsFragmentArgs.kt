/*
 * Converts the settings screen's single ShowAppBar flag between a typed value and either a Bundle
 * or a SavedStateHandle. Both write and read paths use the same "ShowAppBar" key, so toBundle
 * output reads back unchanged through fromBundle. On either read path, a missing key yields true,
 * the same as the constructor default.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
  val ShowAppBar: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("ShowAppBar", this.ShowAppBar)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ShowAppBar", this.ShowAppBar)
    return result
  }

  companion object {
    @Suppress("CanBeVal")
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // Sets the loader on the bundle before any value is read from it.
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      val __ShowAppBar : Boolean
      if (bundle.containsKey("ShowAppBar")) {
        __ShowAppBar = bundle.getBoolean("ShowAppBar")
      } else {
        __ShowAppBar = true
      }
      return SettingsFragmentArgs(__ShowAppBar)
    }

    @Suppress("CanBeVal")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SettingsFragmentArgs {
      val __ShowAppBar : Boolean?
      if (savedStateHandle.contains("ShowAppBar")) {
        __ShowAppBar = savedStateHandle["ShowAppBar"]
        // A key that is present but mapped to null is rejected rather than defaulted, unlike an
        // absent key, which gives true.
        if (__ShowAppBar == null) {
          throw IllegalArgumentException("Argument \"ShowAppBar\" of type boolean does not support null values")
        }
      } else {
        __ShowAppBar = true
      }
      return SettingsFragmentArgs(__ShowAppBar)
    }
  }
}
