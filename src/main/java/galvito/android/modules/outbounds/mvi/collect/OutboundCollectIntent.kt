/*
 * Enumerates the user actions of the outbound collect flow: loading tenant parcels and couriers,
 * picking a courier, selecting parcels per tenant, then collecting and signing.
 */
package galvito.android.modules.outbounds.mvi.collect

import android.graphics.Bitmap
import galvito.android.modules.outbounds.model.PendingCollectionParcelItem
import galvito.android.modules.outbounds.model.PendingCourierItem
import galvito.android.modules.outbounds.model.PendingTenantItem

sealed class OutboundCollectIntent {

    data class GetTenantParcels(val query: String) : OutboundCollectIntent()

    data object GetCouriers : OutboundCollectIntent()

    data class CourierSelected(
        val courier: PendingCourierItem
    ) : OutboundCollectIntent()

    /**
     * Selecting all parcels needs only the tenant item, since that item carries the full parcel
     * list.
     */
    data class TenantAllParcelsSelected(
        val tenant: PendingTenantItem
    ) : OutboundCollectIntent()

    data class TenantParcelSelected(
        val tenant: PendingTenantItem,
        val parcel: PendingCollectionParcelItem
    ) : OutboundCollectIntent()

    /**
     * Collect carries no data; the selection it acts on is read from the current state when it is
     * handled.
     */
    data object Collect : OutboundCollectIntent()

    data class Sign(
        val callSign: String,
        val signature: Bitmap
    ) : OutboundCollectIntent()
}
