/*
 * Holds one tenant model together with a list of parcel entities.
 */
package galvito.android.modules.collection.batch.mvi

import com.galvito.database.entities.parcel.ParcelEntity
import galvito.android.domain.model.tenants.TenantModel

data class DetectedTenantParcels(val tenant: TenantModel, val parcels: List<ParcelEntity>)
