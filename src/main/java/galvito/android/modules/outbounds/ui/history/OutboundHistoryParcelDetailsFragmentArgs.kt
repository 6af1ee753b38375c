/*
 * Holds the parcelId and type arguments for the parcel details destination and converts them to
 * and from a Bundle or SavedStateHandle under those two keys. It is the receiving side of
 * OutboundHistoryDetailsFragmentDirections.actionDetailsToParcelDetails, which writes the same
 * keys, so a parcelId set there comes back unchanged from fromBundle. Each reader tells a missing
 * key apart from a key holding null. A missing key yields an empty string, and a key holding null
 * throws IllegalArgumentException.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class OutboundHistoryParcelDetailsFragmentArgs(
    val parcelId: String = "",
    val type: String = "",
) : NavArgs {
    fun toBundle(): Bundle {
      val result = Bundle()
      result.putString("parcelId", this.parcelId)
      result.putString("type", this.type)
      return result
    }

    /**
     * Both values are stored even when empty. fromSavedStateHandle on the result therefore finds
     * both keys and takes the null-check path instead of the default.
     */
    fun toSavedStateHandle(): SavedStateHandle {
      val result = SavedStateHandle()
      result.set("parcelId", this.parcelId)
      result.set("type", this.type)
      return result
    }

    companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): OutboundHistoryParcelDetailsFragmentArgs {
        bundle.classLoader = OutboundHistoryParcelDetailsFragmentArgs::class.java.classLoader
        val __parcelId : String?
        if (bundle.containsKey("parcelId")) {
          __parcelId = bundle.getString("parcelId")
          // parcelId is checked before type. A bundle with parcelId stored as null fails here even
          // when type is valid.
          if (__parcelId == null) {
            throw IllegalArgumentException("Argument \"parcelId\" is marked as non-null but was passed a null value.")
          }
        } else {
          __parcelId = ""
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
        return OutboundHistoryParcelDetailsFragmentArgs(__parcelId, __type)
      }

      @JvmStatic
      fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
          OutboundHistoryParcelDetailsFragmentArgs {
        val __parcelId : String?
        if (savedStateHandle.contains("parcelId")) {
          __parcelId = savedStateHandle["parcelId"]
          if (__parcelId == null) {
            throw IllegalArgumentException("Argument \"parcelId\" is marked as non-null but was passed a null value")
          }
        } else {
          __parcelId = ""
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
        return OutboundHistoryParcelDetailsFragmentArgs(__parcelId, __type)
      }
    }
  }
