/*
 * Plain holder of a tenant's contact details, notification options and parcels. parcelCount
 * defaults to 0 and is not computed from parcels.
 */
package galvito.android.domain.models

import galvito.android.data.entities.room.entities.ParcelEntity

class NotifyItem (
        val tenantId: String,
        val firstName: String,
        val lastName: String,
        val alias: String?,
        val email: String,
        val phone: String?,
        val flat: String,
        val notificationOptions: Int,
        val parcels: List<ParcelEntity>,
        val parcelCount: Int = 0)
