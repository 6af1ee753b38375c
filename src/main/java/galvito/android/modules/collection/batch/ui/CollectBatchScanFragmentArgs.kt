/*
 * Carries the single displayAppBar navigation argument for the scan fragment, writing it to and
 * reading it from a Bundle or a SavedStateHandle under the key "displayAppBar". Both from*
 * factories fall back to false when the key is absent, which matches the constructor default, so a
 * round trip returns the same value.
 */
package galvito.android.modules.collection.batch.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectBatchScanFragmentArgs(
  val displayAppBar: Boolean = false
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("displayAppBar", displayAppBar)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("displayAppBar", displayAppBar)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CollectBatchScanFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.classLoader = CollectBatchScanFragmentArgs::class.java.classLoader
      val __displayAppBar : Boolean
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = false
      }
      return CollectBatchScanFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CollectBatchScanFragmentArgs {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A key that is present but mapped to null is rejected, unlike a missing key, which yields
        // false.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = false
      }
      return CollectBatchScanFragmentArgs(__displayAppBar)
    }
  }
}
