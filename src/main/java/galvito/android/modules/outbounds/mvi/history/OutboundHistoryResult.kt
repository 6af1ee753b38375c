/*
 * Outcomes fed to the outbound history reducer: a loaded signature image, a batch's parcels
 * wrapped in a list ViewState, batch or parcel selections by id, two kinds of error and a no-op.
 * The object cases carry no data.
 */
package galvito.android.modules.outbounds.mvi.history

import com.galvito.api.dto.outbound.AugmentedOutboundParcelDto
import com.galvito.core.ui.lists.ViewState
import com.galvito.imaging.models.ImageStore

sealed class OutboundHistoryResult {

    data class Signature(
        val store: ImageStore,
    ) : OutboundHistoryResult()

    data class FetchedBatch(
        val parcels: ViewState<List<AugmentedOutboundParcelDto>>
    ) : OutboundHistoryResult()

    data class SelectedPendingItem(
        val batchId: String
    ) : OutboundHistoryResult()

    data class SelectedCollectedItem(
        val batchId: String
    ) : OutboundHistoryResult()

    data class SelectedParcel(
        val parcelId: String,
        val type: BatchType
    ) : OutboundHistoryResult()

    object GenericError : OutboundHistoryResult()

    object NetworkError : OutboundHistoryResult()

    /**
     * The reducer returns the state unchanged for this case.
     */
    object Nothing : OutboundHistoryResult()
}
