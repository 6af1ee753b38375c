/*
 * Holds the batchId and type navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the same two keys in every direction. Both readers treat a missing key
 * differently from a null value. A missing key falls back to an empty string, while a key that is
 * present but holds null throws IllegalArgumentException. Writing with toBundle and reading back
 * with fromBundle gives an equal instance.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class OutboundHistoryDetailsFragmentArgs(
    val batchId: String = "",
    val type: String = "",
) : NavArgs {
    fun toBundle(): Bundle {
      val result = Bundle()
      result.putString("batchId", this.batchId)
      result.putString("type", this.type)
      return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
      val result = SavedStateHandle()
      result.set("batchId", this.batchId)
      result.set("type", this.type)
      return result
    }

    companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): OutboundHistoryDetailsFragmentArgs {
        // The bundle's class loader is set to this class's loader before any value is read from
        // it.
        bundle.classLoader = OutboundHistoryDetailsFragmentArgs::class.java.classLoader
        val __batchId : String?
        if (bundle.containsKey("batchId")) {
          __batchId = bundle.getString("batchId")
          if (__batchId == null) {
            throw IllegalArgumentException("Argument \"batchId\" is marked as non-null but was passed a null value.")
          }
        } else {
          // The key is absent, so the constructor's empty default is used: a bundle holding only
          // batchId yields type "".
          __batchId = ""
        }
        val __type : String?
        if (bundle.containsKey("type")) {
          __type = bundle.getString("type")
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          __type = ""
        }
        return OutboundHistoryDetailsFragmentArgs(__batchId, __type)
      }

      @JvmStatic
      fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
          OutboundHistoryDetailsFragmentArgs {
        val __batchId : String?
        if (savedStateHandle.contains("batchId")) {
          // Unlike fromBundle, this reader sets no class loader. The same rule applies: a missing
          // key gives the default, and a stored null throws.
          __batchId = savedStateHandle["batchId"]
          if (__batchId == null) {
            throw IllegalArgumentException("Argument \"batchId\" is marked as non-null but was passed a null value")
          }
        } else {
          __batchId = ""
        }
        val __type : String?
        if (savedStateHandle.contains("type")) {
          __type = savedStateHandle["type"]
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
          }
        } else {
          __type = ""
        }
        return OutboundHistoryDetailsFragmentArgs(__batchId, __type)
      }
    }
  }
