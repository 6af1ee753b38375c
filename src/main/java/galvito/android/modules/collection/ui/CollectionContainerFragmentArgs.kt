/*
 * Holds the two string arguments of the collection container screen and converts them to and from
 * a Bundle or a SavedStateHandle. Both read paths use the same defaults as the constructor. A
 * missing key gives "" for recipient and "recipient" for mode, while a key that is present with a
 * null value stays null.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectionContainerFragmentArgs(
  public val recipient: String? = "",
  public val mode: String? = "recipient",
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("recipient", this.recipient)
    result.putString("mode", this.mode)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("recipient", this.recipient)
    result.set("mode", this.mode)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CollectionContainerFragmentArgs {
      bundle.setClassLoader(CollectionContainerFragmentArgs::class.java.classLoader)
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
        __mode = "recipient"
      }
      return CollectionContainerFragmentArgs(__recipient, __mode)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CollectionContainerFragmentArgs {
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
        __mode = "recipient"
      }
      return CollectionContainerFragmentArgs(__recipient, __mode)
    }
  }
}
