/*
 * Carries the single displayBottomNav argument for the recipients screen and converts it to and
 * from a Bundle or a SavedStateHandle under the same key. Both readers fall back to false when the
 * key is absent, which matches the constructor default, so a value written by toBundle or
 * toSavedStateHandle reads back unchanged.
 */
package galvito.android.modules.manageRecipients.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManageRecipientsFragmentArgs(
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
    fun fromBundle(bundle: Bundle): ManageRecipientsFragmentArgs {
      // The class loader is set on the Bundle before any read from it.
      bundle.setClassLoader(ManageRecipientsFragmentArgs::class.java.classLoader)
      val __displayBottomNav : Boolean
      if (bundle.containsKey("displayBottomNav")) {
        __displayBottomNav = bundle.getBoolean("displayBottomNav")
      } else {
        __displayBottomNav = false
      }
      return ManageRecipientsFragmentArgs(__displayBottomNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ManageRecipientsFragmentArgs {
      val __displayBottomNav : Boolean?
      if (savedStateHandle.contains("displayBottomNav")) {
        __displayBottomNav = savedStateHandle["displayBottomNav"]
        if (__displayBottomNav == null) {
          throw IllegalArgumentException("Argument \"displayBottomNav\" of type boolean does not support null values")
        }
      } else {
        __displayBottomNav = false
      }
      return ManageRecipientsFragmentArgs(__displayBottomNav)
    }
  }
}
