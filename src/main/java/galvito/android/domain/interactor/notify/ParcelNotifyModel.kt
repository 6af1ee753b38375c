/*
 * Holds parcel, tag, location and dropoff-location database rows together as one value that can be
 * passed around as a single object.
 */
package galvito.android.domain.interactor.notify

import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.DropoffLocationEntity

/**
 * The lists are kept as given, and nothing here checks that the tags or locations belong to these
 * parcels.
 */
data class ParcelNotifyModel(
    val parcels : List<ParcelEntity>,
    val tags : List<ParcelTagEntity>,
    val locations : List<ParcelLocationEntity>,
    val dropoffLocations : List<DropoffLocationEntity>
)
