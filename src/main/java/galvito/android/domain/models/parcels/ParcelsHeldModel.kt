/*
 * Holds total, normal and overdue parcel counts, compared by value.
 */
package galvito.android.domain.models.parcels

data class ParcelsHeldModel(val total: Int, val normal: Int, val overdue: Int)
