/*
 * Turns each history result into a new view state by copying the old one, so no state is changed
 * in place. Selecting a batch clears the loaded data and sets a navigation event to the details
 * screen. Fetched parcels and signature images are stored as they arrive. Choosing a parcel
 * navigates on to parcel details, and errors set a string resource as the error notification. Each
 * event is wrapped in a SingleEvent with a label and the analytics service.
 */
package galvito.android.modules.outbounds.mvi.history

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import galvito.android.R
import galvito.android.modules.outbounds.ui.history.OutboundHistoryDetailsFragmentDirections
import galvito.android.modules.outbounds.ui.history.OutboundHistoryTabbedFragmentDirections
import javax.inject.Inject

/**
 * The analytics service is only passed into the SingleEvents built here and is never called
 * directly.
 */
class OutboundHistoryReducer @Inject constructor(
    private val analyticsService: AnalyticsService,
) :
    Reducer<OutboundHistoryViewState, OutboundHistoryResult> {

    /**
     * The when covers every case of the sealed result type, so a new result subclass will not
     * compile until it is handled here.
     */
    override fun reduce(
        state: OutboundHistoryViewState,
        result: OutboundHistoryResult
    ): OutboundHistoryViewState =
        when (result) {
            is OutboundHistoryResult.SelectedCollectedItem -> state.onSelectedCollectedItem(result)
            is OutboundHistoryResult.SelectedPendingItem -> state.onSelectedPendingItem(result)
            is OutboundHistoryResult.FetchedBatch -> state.onFetchedBatch(result)
            is OutboundHistoryResult.SelectedParcel -> state.onParcelSelected(result)
            is OutboundHistoryResult.Signature -> state.onSignature(result)
            OutboundHistoryResult.GenericError -> state.onError()
            OutboundHistoryResult.NetworkError -> state.onNetworkError()
            OutboundHistoryResult.Nothing -> state
        }

    // Opening a batch clears the previously loaded parcels and signature
    private fun OutboundHistoryViewState.onSelectedCollectedItem(
        result: OutboundHistoryResult.SelectedCollectedItem
    ) = copy(
        batch = null,
        signature = null,
        navigation = SingleEvent(
            OutboundHistoryTabbedFragmentDirections.actionHistoryToHistoryDetails(
                result.batchId,
                BatchType.COLLECTED.value
            ), "navigation", analyticsService
        )
    )

    /**
     * Works like the collected case but passes "PENDING" as the type argument, e.g. batch b7
     * navigates to details with (b7, "PENDING").
     */
    private fun OutboundHistoryViewState.onSelectedPendingItem(
        result: OutboundHistoryResult.SelectedPendingItem
    ) = copy(
        batch = null,
        signature = null,
        navigation = SingleEvent(
            OutboundHistoryTabbedFragmentDirections.actionHistoryToHistoryDetails(
                result.batchId,
                BatchType.PENDING.value
            ), "navigation", analyticsService
        )
    )

    /**
     * Replaces the whole batch view state and leaves the signature field as it was.
     */
    private fun OutboundHistoryViewState.onFetchedBatch(result: OutboundHistoryResult.FetchedBatch) =
        copy(batch = result.parcels)

    private fun OutboundHistoryViewState.onSignature(result: OutboundHistoryResult.Signature) =
        copy(signature = result.store)

    /**
     * Keeps the batch and signature; e.g. parcel p1 of a COLLECTED batch yields
     * actionDetailsToParcelDetails(p1, "COLLECTED").
     */
    private fun OutboundHistoryViewState.onParcelSelected(result: OutboundHistoryResult.SelectedParcel) =
        copy(
            navigation = SingleEvent(
                OutboundHistoryDetailsFragmentDirections.actionDetailsToParcelDetails(
                    result.parcelId,
                    result.type.value
                ), "navigation", analyticsService
            )
        )

    /**
     * A later error overwrites any earlier errorNotification still in the state.
     */
    private fun OutboundHistoryViewState.onError() =
        copy(
            errorNotification = SingleEvent(
                R.string.generic_error,
                "errorNotification",
                analyticsService
            )
        )

    private fun OutboundHistoryViewState.onNetworkError() =
        copy(
            errorNotification = SingleEvent(
                R.string.generic_network,
                "errorNotification",
                analyticsService
            )
        )
}
