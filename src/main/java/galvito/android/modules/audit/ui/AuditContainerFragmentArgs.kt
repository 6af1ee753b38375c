/*
 * Turns one boolean navigation argument, displayBottomNav, into a typed value and back. toBundle
 * and toSavedStateHandle write it under the "displayBottomNav" key, and the companion readers take
 * it back from either store, giving false when the key is absent, so writing then reading returns
 * the same flag.
 */
package galvito.android.modules.audit.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AuditContainerFragmentArgs(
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
    fun fromBundle(bundle: Bundle): AuditContainerFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(AuditContainerFragmentArgs::class.java.classLoader)
      val __displayBottomNav : Boolean
      if (bundle.containsKey("displayBottomNav")) {
        __displayBottomNav = bundle.getBoolean("displayBottomNav")
      } else {
        __displayBottomNav = false
      }
      return AuditContainerFragmentArgs(__displayBottomNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AuditContainerFragmentArgs {
      val __displayBottomNav : Boolean?
      if (savedStateHandle.contains("displayBottomNav")) {
        __displayBottomNav = savedStateHandle["displayBottomNav"]
        // A key that is present but holds null is rejected, unlike a missing key, which falls back
        // to false.
        if (__displayBottomNav == null) {
          throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
        }
      } else {
        __displayBottomNav = false
      }
      return AuditContainerFragmentArgs(__displayBottomNav)
    }
  }
}
