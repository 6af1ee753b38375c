/*
 * Holds the tab screen's displayBottomNav argument and round-trips it through a Bundle or a
 * SavedStateHandle under one key. Both readers use true when the key is missing, which agrees with
 * the constructor default. An argument that is present must be a real boolean.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class HandleTabFragmentArgs(
  public val displayBottomNav: Boolean = true,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("displayBottomNav", this.displayBottomNav)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("displayBottomNav", this.displayBottomNav)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HandleTabFragmentArgs {
      bundle.setClassLoader(HandleTabFragmentArgs::class.java.classLoader)
      val __displayBottomNav : Boolean
      // Presence is tested explicitly because getBoolean would return false for an absent key,
      // which would contradict the true default.
      if (bundle.containsKey("displayBottomNav")) {
        __displayBottomNav = bundle.getBoolean("displayBottomNav")
      } else {
        __displayBottomNav = true
      }
      return HandleTabFragmentArgs(__displayBottomNav)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HandleTabFragmentArgs {
      val __displayBottomNav : Boolean?
      if (savedStateHandle.contains("displayBottomNav")) {
        __displayBottomNav = savedStateHandle["displayBottomNav"]
        // A stored null is an error rather than a reason to default, so only an absent key yields
        // true.
        if (__displayBottomNav == null) {
          throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
        }
      } else {
        __displayBottomNav = true
      }
      return HandleTabFragmentArgs(__displayBottomNav)
    }
  }
}
