/*
 * Carries the displayAppBar argument for the selection fragment, writing it to a Bundle or
 * SavedStateHandle under the key "displayAppBar" and reading it back. Reading defaults to false
 * when the key is missing, which is the same default that actionScanToSelection uses.
 */
package galvito.android.modules.collection.batch.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectBatchSelectionFragmentArgs(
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
    fun fromBundle(bundle: Bundle): CollectBatchSelectionFragmentArgs {
      bundle.classLoader = CollectBatchSelectionFragmentArgs::class.java.classLoader
      val __displayAppBar : Boolean
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = false
      }
      return CollectBatchSelectionFragmentArgs(__displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CollectBatchSelectionFragmentArgs
        {
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        // A null stored under the key throws IllegalArgumentException because the Boolean field
        // cannot hold null; only an absent key falls back to false.
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        __displayAppBar = false
      }
      return CollectBatchSelectionFragmentArgs(__displayAppBar)
    }
  }
}
