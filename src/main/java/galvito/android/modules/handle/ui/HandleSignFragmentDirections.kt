/*
 * Builds the navigation action from the handle sign screen to capture and packs a ScanType mode
 * and a displayAppBar flag into the Bundle that the navigation library reads. Here displayAppBar
 * defaults to false.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.scan.mvi.ScanType
import java.io.Serializable

class HandleSignFragmentDirections private constructor() {
  private data class ActionSignToCapture(
    val mode: ScanType = ScanType.CAPTURE,
    val displayAppBar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_sign_to_capture

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // mode is stored as a Parcelable if ScanType implements Parcelable, and otherwise as a
        // Serializable. If ScanType is neither, the "mode" key is left out of the Bundle entirely.
        if (Parcelable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        }
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  companion object {
    fun actionSignToCapture(mode: ScanType = ScanType.CAPTURE, displayAppBar: Boolean = false):
        NavDirections = ActionSignToCapture(mode, displayAppBar)
  }
}
