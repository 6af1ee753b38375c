/*
 * Builds the navigation action that goes from the signing screen to the capture screen. It packs a
 * scan mode and an app-bar flag into a Bundle. Callers get the action only through the companion
 * factory, which hides the private data class behind the NavDirections interface.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.scan.mvi.ScanType
import java.io.Serializable

class CollectSignFragmentDirections private constructor() {
  private data class ActionSignToCapture(
    val mode: ScanType = ScanType.CAPTURE,
    val displayAppBar: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sign_to_capture

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // ScanType's class is checked at runtime. Parcelable is tried before Serializable, and if
        // ScanType is neither, no "mode" entry is written at all.
        if (Parcelable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        }
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  public companion object {
    public fun actionSignToCapture(mode: ScanType = ScanType.CAPTURE, displayAppBar: Boolean =
        false): NavDirections = ActionSignToCapture(mode, displayAppBar)
  }
}
