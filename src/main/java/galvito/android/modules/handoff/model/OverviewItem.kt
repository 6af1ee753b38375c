/*
 * Holds one tenant's name, alias, flat and parcels for an overview; the parcel count is set
 * separately and defaults to zero.
 */
package galvito.android.modules.handoff.model

import galvito.android.modules.parcels.model.ParcelModel

data class OverviewItem(
    val tenantId: String,
    val firstName: String,
    val lastName: String,
    val alias: String?,
    val flat: String,
    val parcels: List<ParcelModel>,
    val parcelCount: Int = 0
)
