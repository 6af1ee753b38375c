/*
 * Turns a history query into paged pending parcels for transformLatest; only the query's filter is
 * passed on, so changes to the search options leave this request's arguments unchanged.
 */
package galvito.android.modules.history.viewmodel

import androidx.paging.PagingData

import galvito.android.modules.history.mvi.HistoryQuery
import galvito.android.modules.parcels.model.SelectItem

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PendingParcelsPagingTransform(private val viewModel: HistoryViewModel) :
        suspend (FlowCollector<PagingData<SelectItem>>, HistoryQuery) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PagingData<SelectItem>>, query: HistoryQuery) =
        collector.emitAll(viewModel.interactor.getPendingParcels(query.filter))
}
