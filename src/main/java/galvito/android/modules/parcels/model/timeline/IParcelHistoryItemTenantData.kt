/*
 * Parcelable pair of tenant snapshots, previous and current, each with two ids, a name and a
 * location; every field may be null.
 */
package galvito.android.modules.parcels.model.timeline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IParcelHistoryItemTenantData(
  val previousId: String?,
  val previousId2: String?,
  val previousName: String?,
  val previousLocation: String?,
  val id: String?,
  val id2: String?,
  val name: String?,
  val location: String?
) : Parcelable
