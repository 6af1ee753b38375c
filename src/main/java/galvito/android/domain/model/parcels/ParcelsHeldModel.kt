/*
 * Held-parcel counts: a total alongside separate normal and overdue counts.
 */
package galvito.android.domain.model.parcels

data class ParcelsHeldModel(
    val total: Int,
    val normal: Int,
    val overdue: Int
)
