/*
 * Outcomes the reducer turns into view state: batch or parcel selections that lead to navigation,
 * a loaded batch, a signature PhotoStore, network and generic errors, and Nothing, which leaves
 * the state unchanged.
 */
package galvito.android.modules.outbounds.intents.history

import galvito.android.data.entities.rest.outbound.AugmentedOutboundParcelDto
import galvito.android.modules.base.lists.ViewState
import galvito.android.modules.base.state.PhotoStore

sealed class OutboundHistoryResult {
    data class SelectedPendingItem(val batchId: String) : OutboundHistoryResult()
    data class SelectedCollectedItem(val batchId: String) : OutboundHistoryResult()
    data class SelectedParcel(val parcelId: String, val type: BatchType) : OutboundHistoryResult()
    /**
     * The parcels arrive already wrapped in ViewState, and the reducer stores that wrapper as is
     * in batch.
     */
    data class FetchedBatch(val parcels: ViewState<List<AugmentedOutboundParcelDto>>) : OutboundHistoryResult()
    data class Signature(val store: PhotoStore) : OutboundHistoryResult()
    object NetworkError : OutboundHistoryResult()
    object GenericError : OutboundHistoryResult()
    object Nothing : OutboundHistoryResult()
}
