/*
 * Parcelable history entry payload: the mailroom, the acting user's id and name, and optional
 * nested tenant and dispatch records.
 */
package galvito.android.modules.parcels.model.timeline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelHistoryItemData(
    val mailroom: String?,
    val actorId: String?,
    val actorName: String?,
    val tenant: IParcelHistoryItemTenantData?,
    val dispatch: IParcelHistoryItemDispatchData?,
) : Parcelable
