/*
 * Holds the single displayBottomNav navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. A missing key gives false, the same as the constructor
 * default.
 */
package galvito.android.modules.account.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AccountFragmentArgs(
  val displayBottomNav: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("displayBottomNav", this.displayBottomNav)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["displayBottomNav"] = this.displayBottomNav
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountFragmentArgs {
      bundle.setClassLoader(AccountFragmentArgs::class.java.classLoader)
      val __displayBottomNav : Boolean
      // An absent key falls back to false, so a Bundle without this argument still yields valid
      // args.
      if (bundle.containsKey("displayBottomNav")) {
        __displayBottomNav = bundle.getBoolean("displayBottomNav")
      } else {
        __displayBottomNav = false
      }
      return AccountFragmentArgs(__displayBottomNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountFragmentArgs {
      val __displayBottomNav : Boolean?
      if (savedStateHandle.contains("displayBottomNav")) {
        __displayBottomNav = savedStateHandle["displayBottomNav"]
        // A key that is present but holds null is rejected with IllegalArgumentException rather
        // than defaulted, so only a missing key gives false.
        if (__displayBottomNav == null) {
          throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
        }
      } else {
        __displayBottomNav = false
      }
      return AccountFragmentArgs(__displayBottomNav)
    }
  }
}
