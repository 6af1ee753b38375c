/*
 * Fetches one parcel's details through the interactor's client, turns its history into timeline
 * items and emits them as a single HistoryLoaded effect.
 */
package galvito.android.modules.parcels.domain

import com.skydoves.sandwich.getOrThrow

import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import kotlinx.coroutines.flow.FlowCollector

internal class HistoryFlowBlock(
    private val interactor: ParcelDetailsInteractor,
    private val parcel: ParcelModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ParcelDetailsEffect>) {
        // A failed response makes getOrThrow throw out of invoke, so no error effect is emitted
        // here.
        val data = interactor.client.getParcelDetails(parcel.id)
            .getOrThrow()
            .history?.let { interactor.parcelTimelineDelegate.createHistoryItems(history = it) }

        // A null history emits nothing.
        data?.let {
            collector.emit(ParcelDetailsEffect.HistoryLoaded(parcelHistory = it))
        }
    }
}
