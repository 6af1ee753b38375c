/*
 * Builds the NavDirections for the two actions that leave the pickup selection screen: one to
 * scanning and one to site scanning. Callers go through the companion factories, which hide the
 * private data classes. Each class pairs a fixed action id with an argument Bundle. Here the app
 * bar defaults to false, while the Args class defaults it to true.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.scan.mvi.ScanType
import java.io.Serializable

class HandlePickupSelectionFragmentDirections private constructor() {
  private data class ActionSelectionToScan(
    val displayAppBar: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_selection_to_scan

    /**
     * Rebuilt on every access, so each caller gets a new Bundle and changing it leaves this object
     * untouched.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  private data class ActionSelectionToSiteScan(
    val mode: ScanType = ScanType.BARCODE,
    val displayAppBar: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_selection_to_site_scan

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // ScanType is stored as Parcelable if it implements that, otherwise as Serializable. If it
        // is neither, no "mode" key is written.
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
    fun actionSelectionToScan(displayAppBar: Boolean = false): NavDirections =
        ActionSelectionToScan(displayAppBar)

    fun actionSelectionToSiteScan(mode: ScanType = ScanType.BARCODE, displayAppBar: Boolean =
        false): NavDirections = ActionSelectionToSiteScan(mode, displayAppBar)
  }
}
