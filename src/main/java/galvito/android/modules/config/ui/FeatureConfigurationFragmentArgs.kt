/*
 * Converts the single displayBottomNav navigation argument between the args object, a Bundle and a
 * SavedStateHandle, all under the same key. Writing with toBundle or toSavedStateHandle and
 * reading back with the matching from method returns the same value, and a missing key reads as
 * false.
 */
package galvito.android.modules.config.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FeatureConfigurationFragmentArgs(
  val displayBottomNav: Boolean = false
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
    fun fromBundle(bundle: Bundle): FeatureConfigurationFragmentArgs {
      bundle.classLoader =
          FeatureConfigurationFragmentArgs::class.java.classLoader
      val __displayBottomNav : Boolean
      // An empty Bundle yields false, the same as the constructor default.
      if (bundle.containsKey("displayBottomNav")) {
        __displayBottomNav = bundle.getBoolean("displayBottomNav")
      } else {
        __displayBottomNav = false
      }
      return FeatureConfigurationFragmentArgs(__displayBottomNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FeatureConfigurationFragmentArgs {
      val __displayBottomNav : Boolean?
      if (savedStateHandle.contains("displayBottomNav")) {
        __displayBottomNav = savedStateHandle["displayBottomNav"]
        // A SavedStateHandle can hold this key with a null value, which is rejected rather than
        // defaulted to false.
        if (__displayBottomNav == null) {
          throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
        }
      } else {
        __displayBottomNav = false
      }
      return FeatureConfigurationFragmentArgs(__displayBottomNav)
    }
  }
}
