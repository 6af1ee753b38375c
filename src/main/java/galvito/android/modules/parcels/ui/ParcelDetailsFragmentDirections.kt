/*
 * Builds the navigation directions that leave the parcel details screen. Each factory method
 * returns a NavDirections, and five of the six carry only an action id. The scan action also packs
 * a ScanType into its arguments Bundle under the key "mode".
 */
package galvito.android.modules.parcels.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.scan.mvi.ScanType
import java.io.Serializable

class ParcelDetailsFragmentDirections private constructor() {
  private data class ActionDetailsToScan(
    val mode: ScanType = ScanType.CAPTURE
  ) : NavDirections {
    override val actionId: Int = R.id.action_details_to_scan

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read of arguments, and mode goes in as Parcelable or
        // Serializable depending on which one ScanType implements. If it implements neither, the
        // Bundle stays empty and no mode is passed.
        if (Parcelable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        }
        return result
      }
  }

  companion object {
    /**
     * When no mode is given, this defaults to ScanType.CAPTURE, the same default as
     * ActionDetailsToScan.
     */
    fun actionDetailsToScan(mode: ScanType = ScanType.CAPTURE): NavDirections =
        ActionDetailsToScan(mode)

    fun actionDetailsToDropoff(): NavDirections =
        ActionOnlyNavDirections(R.id.action_details_to_dropoff)

    fun actionDetailsToCreateExternalSender(): NavDirections =
        ActionOnlyNavDirections(R.id.action_details_to_create_external_sender)

    fun actionAdditionalToOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_additional_to_overview)

    fun actionDetailsToMenuSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_details_to_menu_sheet)

    fun actionDetailsToChangeRecipient(): NavDirections =
        ActionOnlyNavDirections(R.id.action_details_to_change_recipient)
  }
}
