/*
 * Defines the user actions of the outbound collection flow as a closed set of cases: loading
 * couriers, searching tenant parcels by a query string, choosing a courier, toggling one parcel or
 * all of a tenant's parcels, starting collection, and signing with a call sign and a signature
 * bitmap.
 */
package galvito.android.modules.outbounds.intents.collect

import android.graphics.Bitmap

import galvito.android.modules.outbounds.model.PendingCollectionParcelItem
import galvito.android.modules.outbounds.model.PendingCourierItem
import galvito.android.modules.outbounds.model.PendingTenantItem

sealed class OutboundCollectIntent {
    object GetCouriers : OutboundCollectIntent()

    data class GetTenantParcels(val query: String) : OutboundCollectIntent()

    data class CourierSelected(val courier: PendingCourierItem) : OutboundCollectIntent()

    data class TenantParcelSelected(
        val tenant: PendingTenantItem,
        val parcel: PendingCollectionParcelItem,
    ) : OutboundCollectIntent()

    data class TenantAllParcelsSelected(val tenant: PendingTenantItem) :
        OutboundCollectIntent()

    object Collect : OutboundCollectIntent()

    data class Sign(
        val callSign: String,
        val signature: Bitmap,
    ) : OutboundCollectIntent()
}
