/*
 * Matches scanned barcodes against known parcels. It emits either a not-recognised effect or a
 * detection carrying the parcel's tenant and id.
 */
package galvito.android.modules.handle.domain

import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.tenant.TenantEntity
import galvito.android.modules.handle.mvi.handle.HandleEffect
import kotlinx.coroutines.flow.FlowCollector

class ProcessScannedParcelCollect(private val parcels: List<ParcelEntity>,
                                  private val tenants: List<TenantEntity>,
                                  private val barcodes: List<String>) {

    suspend operator fun invoke(collector: FlowCollector<HandleEffect>){
        // Picks the first parcel in list order whose data, data2 or data3 equals any barcode, so
        // an empty barcode list matches nothing.
        val parcel = parcels.find {
            barcodes.any { param -> it.data == param ||
                    it.data2 == param ||
                    it.data3 == param 
            }
        }
        if (parcel==null) {
            collector.emit(HandleEffect.ParcelNotRecognised)
        }
        else {
            // first throws NoSuchElementException when no tenant has the parcel's tenantId.
            val tenant = tenants.first { it.id==parcel.tenantId }
            collector.emit(HandleEffect.ParcelDetected(tenant, parcel.id))
        }
    }

}
