/*
 * Carries the single required MenuItems argument, a MenuBottomArgument, into and out of a Bundle
 * or a SavedStateHandle under the key "MenuItems". The write side, toBundle and
 * toSavedStateHandle, stores it as Parcelable when MenuBottomArgument implements Parcelable,
 * otherwise as Serializable, and otherwise throws UnsupportedOperationException. The read side,
 * fromBundle and fromSavedStateHandle, throws IllegalArgumentException when the key is absent or
 * holds null. A value written by either write method can therefore be read back by the matching
 * read method.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MenuBottomSheetDialogArgs(
  val MenuItems: MenuBottomArgument
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the declared class rather than the runtime value, so every call with this
    // type takes the same branch. Parcelable is tried first, so a type that implements both
    // interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
      result.putParcelable("MenuItems", this.MenuItems as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
      result.putSerializable("MenuItems", this.MenuItems as Serializable)
    } else {
      throw UnsupportedOperationException(MenuBottomArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
      result.set("MenuItems", this.MenuItems as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
      result.set("MenuItems", this.MenuItems as Serializable)
    } else {
      throw UnsupportedOperationException(MenuBottomArgument::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MenuBottomSheetDialogArgs {
      // The bundle is given this class's loader before reading so that unparcelling can resolve
      // app classes such as MenuBottomArgument.
      bundle.classLoader = MenuBottomSheetDialogArgs::class.java.classLoader
      val __MenuItems : MenuBottomArgument?
      if (bundle.containsKey("MenuItems")) {
        if (Parcelable::class.java.isAssignableFrom(MenuBottomArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
          // Either stored form, Parcelable or Serializable, comes back through bundle.get and is
          // cast back to MenuBottomArgument.
          __MenuItems = bundle.get("MenuItems") as MenuBottomArgument?
        } else {
          throw UnsupportedOperationException(MenuBottomArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // MenuItems non-null.
        if (__MenuItems == null) {
          throw IllegalArgumentException(
              "Argument \"MenuItems\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"MenuItems\" is missing and does not have an android:defaultValue")
      }
      return MenuBottomSheetDialogArgs(__MenuItems)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MenuBottomSheetDialogArgs {
      // This follows the same steps as fromBundle but reads through SavedStateHandle.contains and
      // get, with no class loader step.
      val __MenuItems : MenuBottomArgument?
      if (savedStateHandle.contains("MenuItems")) {
        if (Parcelable::class.java.isAssignableFrom(MenuBottomArgument::class.java) ||
            Serializable::class.java.isAssignableFrom(MenuBottomArgument::class.java)) {
          __MenuItems = savedStateHandle.get<MenuBottomArgument?>("MenuItems")
        } else {
          throw UnsupportedOperationException(MenuBottomArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__MenuItems == null) {
          throw IllegalArgumentException(
              "Argument \"MenuItems\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"MenuItems\" is missing and does not have an android:defaultValue")
      }
      return MenuBottomSheetDialogArgs(__MenuItems)
    }
  }
}
