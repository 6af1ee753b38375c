/*
 * Creates the NavDirections for the action from details to parcel details. The public companion
 * factory is the only way to obtain one.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.R

class OutboundHistoryDetailsFragmentDirections private constructor() {
  private data class ActionDetailsToParcelDetails(
    public val parcelId: String = "",
    public val type: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_details_to_parcel_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("parcelId", this.parcelId)
        result.putString("type", this.type)
        return result
      }
  }

  public companion object {
    public fun actionDetailsToParcelDetails(parcelId: String = "", type: String = ""):
        NavDirections = ActionDetailsToParcelDetails(parcelId, type)
  }
}
