/*
 * Holds a tenant's id, names, optional alias and flat with parcel entities; parcelCount defaults
 * to 0 whatever the parcels list holds.
 */
package galvito.android.modules.handoff.models

import galvito.android.data.entities.room.entities.ParcelEntity

data class OverviewItem(
    val tenantId: String,
    val firstName: String,
    val lastName: String,
    val alias: String?,
    val flat: String,
    val parcels: List<ParcelEntity>,
    val parcelCount: Int = 0
)
