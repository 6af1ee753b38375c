/*
 * Builds the navigation action from the scan screen to the sign screen: a NavDirections with id
 * R.id.action_capture_to_sign that carries displayAppBar, which defaults to true.
 */
package galvito.android.modules.scan.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class ScanFragmentDirections private constructor() {
  private data class ActionCaptureToSign(
    val displayAppBar: Boolean = true) : NavDirections {
    override val actionId: Int = R.id.action_capture_to_sign

    /**
     * A new Bundle is built on every read, so callers never share one instance.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("displayAppBar", this.displayAppBar)
        return result
      }
  }

  companion object {
    fun actionCaptureToSign(displayAppBar: Boolean = true): NavDirections =
        ActionCaptureToSign(displayAppBar)
  }
}
