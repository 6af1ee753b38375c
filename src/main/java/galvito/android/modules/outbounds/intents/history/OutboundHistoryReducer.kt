/*
 * Turns each OutboundHistoryResult into a new view state by copying the previous state and
 * changing only a few fields. Choosing a batch or a parcel sets a one-shot navigation event, built
 * from the fragment directions, that passes the BatchType as its string key. Fetched batches and
 * signatures fill their own fields, and errors set a one-shot string resource. If the previous
 * state is null, every branch returns null, so an initial state must exist before any result
 * arrives.
 */
package galvito.android.modules.outbounds.intents.history

import galvito.android.R
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.outbounds.ui.history.OutboundHistoryDetailsFragmentDirections
import galvito.android.modules.outbounds.ui.history.OutboundHistoryTabbedFragmentDirections
import javax.inject.Inject

class OutboundHistoryReducer @Inject constructor() : Reducer<OutboundHistoryViewState, OutboundHistoryResult> {
    /**
     * The when is used as an expression over a sealed class, so it must cover every result; adding
     * a new result type without a branch here stops the build.
     */
    override fun reduce(prevState: OutboundHistoryViewState?, result: OutboundHistoryResult) = when (result) {
        is OutboundHistoryResult.SelectedCollectedItem -> onSelectedCollectedItem(prevState, result)
        is OutboundHistoryResult.SelectedPendingItem -> onSelectedPendingItem(prevState, result)
        is OutboundHistoryResult.FetchedBatch -> onFetchedBatch(prevState, result)
        is OutboundHistoryResult.SelectedParcel -> onParcelSelected(prevState, result)
        is OutboundHistoryResult.Signature -> onSignature(prevState, result)
        // Objects are matched by equality, not with is, because each is a single instance.
        OutboundHistoryResult.NetworkError -> onNetworkError(prevState)
        OutboundHistoryResult.GenericError -> onError(prevState)
        // Returns the same previous instance, so nothing changes and no new navigation or error
        // event is made.
        OutboundHistoryResult.Nothing -> prevState
    }

    /**
     * Batch and signature are cleared when navigating, so data from a previously opened batch is
     * not carried into the next details screen.
     */
    private fun onSelectedCollectedItem(
            prevState: OutboundHistoryViewState?,
            result: OutboundHistoryResult.SelectedCollectedItem
    ) = prevState?.copy(
            batch = null,
            signature = null,
            navigation = SingleEvent(
                    OutboundHistoryTabbedFragmentDirections
                            .actionHistoryToHistoryDetails(
                                    result.batchId,
                                    BatchType.COLLECTED.value
                            )
            )
    )

    /**
     * Mirrors the collected branch except for the key: batch "b1" leads to
     * actionHistoryToHistoryDetails("b1", "PENDING").
     */
    private fun onSelectedPendingItem(
            prevState: OutboundHistoryViewState?,
            result: OutboundHistoryResult.SelectedPendingItem
    ) = prevState?.copy(
            batch = null,
            signature = null,
            navigation = SingleEvent(
                    OutboundHistoryTabbedFragmentDirections
                            .actionHistoryToHistoryDetails(result.batchId, BatchType.PENDING.value)
            )
    )

    /**
     * Only batch is replaced; navigation and errorNotification keep their earlier values.
     */
    private fun onFetchedBatch(
            prevState: OutboundHistoryViewState?,
            result: OutboundHistoryResult.FetchedBatch
    ) = prevState?.copy(
            batch = result.parcels
    )

    /**
     * Only signature changes, so a batch that was already fetched stays on screen.
     */
    private fun onSignature(
            prevState: OutboundHistoryViewState?,
            result: OutboundHistoryResult.Signature
    ) = prevState?.copy(
            signature = result.store
    )

    /**
     * Unlike batch selection, this keeps batch and signature, so the list is still there after
     * leaving parcel details.
     */
    private fun onParcelSelected(
            prevState: OutboundHistoryViewState?,
            result: OutboundHistoryResult.SelectedParcel
    ) = prevState?.copy(
            navigation = SingleEvent(
                    OutboundHistoryDetailsFragmentDirections
                            .actionDetailsToParcelDetails(result.parcelId, result.type.value)
            )
    )

    /**
     * Errors only add a one-shot message; batch, signature and navigation are left as they were.
     */
    private fun onError(prevState: OutboundHistoryViewState?) =
            prevState?.copy(errorNotification = SingleEvent(R.string.generic_error))

    /**
     * Each error result replaces any earlier errorNotification, so only the latest message is
     * kept.
     */
    private fun onNetworkError(prevState: OutboundHistoryViewState?) =
            prevState?.copy(errorNotification = SingleEvent(R.string.generic_network))
}
