/*
 * Pairs a tenant's contact details and notification options with their parcels; parcelCount
 * defaults to zero and is set apart from the list's size.
 */
package galvito.android.domain.model

import com.galvito.database.entities.parcel.ParcelEntity

data class NotifyItem(
    val tenantId: String,
    val firstName: String,
    val lastName: String,
    val alias: String?,
    val email: String,
    val room: String?,
    val phone: String?,
    val flat: String,
    val notificationOptions: Int?,
    val parcels: List<ParcelEntity>,
    val parcelCount: Int = 0
)
