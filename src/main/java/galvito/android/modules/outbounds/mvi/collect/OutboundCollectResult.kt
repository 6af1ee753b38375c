/*
 * Lists the outcomes the outbound collection flow can report: loading and error states, retrieved
 * couriers, courier and parcel selection, signing and collection. Because the class is sealed, a
 * when over these results can be exhaustive without an else branch.
 */
package galvito.android.modules.outbounds.mvi.collect

import com.galvito.core.ui.lists.ViewState
import galvito.android.modules.outbounds.model.PendingCollectionParcelItem
import galvito.android.modules.outbounds.model.PendingCourierItem
import galvito.android.modules.outbounds.model.PendingTenantItem

sealed class OutboundCollectResult {
    object Loading : OutboundCollectResult()
    object NetworkError : OutboundCollectResult()
    object GenericError : OutboundCollectResult()
    /**
     * Inside this class, an unqualified Nothing names this object, not Kotlin's bottom type.
     */
    object Nothing : OutboundCollectResult()

    object Singed : OutboundCollectResult()

    data class RetrievedPendingCouriers(val couriers: ViewState<List<PendingCourierItem>>) :
        OutboundCollectResult()

    data class SelectedCourier(val courier: PendingCourierItem) : OutboundCollectResult()
    object Collect : OutboundCollectResult()
    data class TenantParcelSelected(
        val tenant: PendingTenantItem,
        val parcel: PendingCollectionParcelItem,
    ) : OutboundCollectResult()

    data class TenantAllParcelsSelected(val tenant: PendingTenantItem) : OutboundCollectResult()
}
