/*
 * Parcelable record of the sender and receiver ids and names, plus the receiver's location and
 * type; every field is nullable.
 */
package galvito.android.modules.parcels.model.timeline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IParcelHistoryItemDispatchData(
  val senderId: String?,
  val senderName: String?,
  val receiverId: String?,
  val receiverName: String?,
  val receiverLocation: String?,
  val receiverType: ReceiverType?,
) : Parcelable
