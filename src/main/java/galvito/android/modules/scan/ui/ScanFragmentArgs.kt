/*
 * Holds the scan screen's navigation arguments, a ScanType mode and an app-bar flag, and converts
 * them to and from a Bundle or a SavedStateHandle. Writes use the keys "mode" and "displayAppBar".
 * The mode is stored as Parcelable or Serializable, depending on which one ScanType implements.
 * Reads fall back to CAPTURE and false when a key is absent. They throw IllegalArgumentException
 * when a key is present but holds null.
 */
package galvito.android.modules.scan.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import galvito.android.modules.scan.mvi.ScanType
import java.io.Serializable

data class ScanFragmentArgs(
    val mode: ScanType = ScanType.CAPTURE,
    val displayAppBar: Boolean = false) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If ScanType implements neither interface, the mode is simply not written, so a later read
    // returns the default CAPTURE.
    if (Parcelable::class.java.isAssignableFrom(ScanType::class.java)) {
      result.putParcelable("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
      result.putSerializable("mode", this.mode as Serializable)
    }
    result.putBoolean("displayAppBar", this.displayAppBar)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle reads the values back the same way
   * fromBundle does.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ScanType::class.java)) {
      result.set("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
      result.set("mode", this.mode as Serializable)
    }
    result.set("displayAppBar", this.displayAppBar)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanFragmentArgs {
      // Sets the class loader first so the stored mode can be rebuilt as a ScanType when it is
      // read.
      bundle.setClassLoader(ScanFragmentArgs::class.java.getClassLoader())
      var __mode : ScanType
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(ScanType::class.java) ||
            Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
          // A value of another type fails this cast with ClassCastException; only an explicit null
          // reaches the IllegalArgumentException.
          __mode = bundle.get("mode") as ScanType? ?:
              throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ScanType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __mode = ScanType.CAPTURE
      }
      var __displayAppBar : Boolean
      // The Bundle getter returns a primitive, so this path has no null check, unlike the
      // SavedStateHandle path.
      __displayAppBar = if (bundle.containsKey("displayAppBar")) {
        bundle.getBoolean("displayAppBar")
      } else {
        false
      }
      return ScanFragmentArgs(__mode, __displayAppBar)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScanFragmentArgs {
      var __mode : ScanType
      if (savedStateHandle.contains("mode")) {
        if (Parcelable::class.java.isAssignableFrom(ScanType::class.java) ||
            Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
          __mode = savedStateHandle.get<ScanType?>("mode") ?:
              throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
        } else {
          throw UnsupportedOperationException(ScanType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __mode = ScanType.CAPTURE
      }
      var __displayAppBar : Boolean
      __displayAppBar = if (savedStateHandle.contains("displayAppBar")) {
        // SavedStateHandle holds boxed values, so a stored null is rejected here instead of being
        // read as false.
        savedStateHandle.get<Boolean?>("displayAppBar") ?:
            throw IllegalArgumentException("Argument \"displayAppBar\" of type boolean does not support null values")
      } else {
        false
      }
      return ScanFragmentArgs(__mode, __displayAppBar)
    }
  }
}
