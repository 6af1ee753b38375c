/*
 * Carries the handoff container's two optional string arguments, recipient and mode, and converts
 * them to and from a Bundle or a SavedStateHandle under the same key names. Reading and writing
 * must agree on those keys: if a key is renamed in only one direction, the other side falls back
 * to its default.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HandoffContainerFragmentArgs(
  val recipient: String? = "",
  val mode: String? = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("recipient", this.recipient)
    result.putString("mode", this.mode)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("recipient", this.recipient)
    result.set("mode", this.mode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HandoffContainerFragmentArgs {
      bundle.setClassLoader(HandoffContainerFragmentArgs::class.java.classLoader)
      // A missing key yields an empty string, but a key that is present with a null value yields
      // null, so callers can tell the two cases apart.
      val __recipient : String?
      if (bundle.containsKey("recipient")) {
        __recipient = bundle.getString("recipient")
      } else {
        __recipient = ""
      }
      val __mode : String?
      if (bundle.containsKey("mode")) {
        __mode = bundle.getString("mode")
      } else {
        __mode = ""
      }
      return HandoffContainerFragmentArgs(__recipient, __mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HandoffContainerFragmentArgs {
      // Applies the same fallback as fromBundle, so the arguments come back the same from either
      // store.
      val __recipient : String?
      if (savedStateHandle.contains("recipient")) {
        __recipient = savedStateHandle["recipient"]
      } else {
        __recipient = ""
      }
      val __mode : String?
      if (savedStateHandle.contains("mode")) {
        __mode = savedStateHandle["mode"]
      } else {
        __mode = ""
      }
      return HandoffContainerFragmentArgs(__recipient, __mode)
    }
  }
}
