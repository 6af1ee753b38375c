/*
 * Carries the history screen's navigation arguments: a required HistoryNavigationParams and a
 * displayAppBar flag that defaults to true. Arguments go out through toBundle or
 * toSavedStateHandle and come back through fromBundle or fromSavedStateHandle, all using the
 * string keys "params" and "displayAppBar". Each path stores params as Parcelable if its class
 * implements Parcelable, otherwise as Serializable, and throws UnsupportedOperationException if it
 * implements neither. Reading fails with IllegalArgumentException when params is absent or null.
 */
package galvito.android.modules.history.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import galvito.android.modules.history.model.HistoryNavigationParams
import java.io.Serializable

data class HistoryFragmentArgs(
  val params: HistoryNavigationParams,
  val displayAppBar: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("displayAppBar", this.displayAppBar)
    // The Parcelable check comes first, so a params class that implements both interfaces is
    // stored through putParcelable.
    if (Parcelable::class.java.isAssignableFrom(HistoryNavigationParams::class.java)) {
      result.putParcelable("params", this.params as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HistoryNavigationParams::class.java)) {
      result.putSerializable("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(HistoryNavigationParams::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and the same Parcelable-then-Serializable order as toBundle, so either
   * container can be read back by its matching factory.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("displayAppBar", this.displayAppBar)
    if (Parcelable::class.java.isAssignableFrom(HistoryNavigationParams::class.java)) {
      result.set("params", this.params as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HistoryNavigationParams::class.java)) {
      result.set("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(HistoryNavigationParams::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
      // The bundle needs this class loader before bundle.get can rebuild a Parcelable params
      // object of an app class.
      bundle.classLoader = HistoryFragmentArgs::class.java.classLoader
      val __displayAppBar : Boolean
      // If the key is missing, the flag falls back to true, matching the constructor default; for
      // example, a bundle holding only "params" gives displayAppBar == true.
      if (bundle.containsKey("displayAppBar")) {
        __displayAppBar = bundle.getBoolean("displayAppBar")
      } else {
        __displayAppBar = true
      }
      // params has no default, so a bundle without this key is rejected instead of producing an
      // object.
      if (bundle.containsKey("params")) {
        if (!Parcelable::class.java.isAssignableFrom(HistoryNavigationParams::class.java) &&
            !Serializable::class.java.isAssignableFrom(HistoryNavigationParams::class.java)) {
          throw UnsupportedOperationException(HistoryNavigationParams::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        val __params : HistoryNavigationParams?
        __params = bundle.get("params") as HistoryNavigationParams?
        if (__params == null) {
          // The key can be present but mapped to null; that case is rejected as well.
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
        return HistoryFragmentArgs(__params, __displayAppBar)
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryFragmentArgs {
      // Unlike Bundle.getBoolean, the handle lookup can return null, so the flag is nullable here
      // and checked explicitly.
      val __displayAppBar : Boolean?
      if (savedStateHandle.contains("displayAppBar")) {
        __displayAppBar = savedStateHandle["displayAppBar"]
        if (__displayAppBar == null) {
          throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
        }
      } else {
        // The default of true is used only when the key is absent, not when it is stored as null.
        __displayAppBar = true
      }
      if (savedStateHandle.contains("params")) {
        if (!Parcelable::class.java.isAssignableFrom(HistoryNavigationParams::class.java) &&
            !Serializable::class.java.isAssignableFrom(HistoryNavigationParams::class.java)) {
          throw UnsupportedOperationException(HistoryNavigationParams::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        val __params : HistoryNavigationParams?
        __params = savedStateHandle["params"]
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
        }
        return HistoryFragmentArgs(__params, __displayAppBar)
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
