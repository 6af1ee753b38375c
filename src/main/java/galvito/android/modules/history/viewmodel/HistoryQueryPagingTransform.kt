/*
 * Turns one history query into the paged history it selects, and serves as the block passed to
 * transformLatest.
 */
package galvito.android.modules.history.viewmodel

import androidx.paging.PagingData

import galvito.android.modules.history.mvi.HistoryQuery
import galvito.android.modules.parcels.model.SelectItem

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class HistoryQueryPagingTransform(private val viewModel: HistoryViewModel) :
    suspend (FlowCollector<PagingData<SelectItem>>, HistoryQuery) -> Unit {

    /**
     * Spreads the query's filter and search options into the interactor call and forwards every
     * PagingData it emits; under transformLatest this is cancelled as soon as a newer query
     * arrives.
     */
    override suspend fun invoke(collector: FlowCollector<PagingData<SelectItem>>, query: HistoryQuery) =
        collector.emitAll(viewModel.interactor.getHistory(
            query.filter,
            query.options.checkedInFromMilliUtc,
            query.options.checkedInToMilliUtc,
            query.options.checkedOutFromMilliUtc,
            query.options.checkedOutToMilliUtc,
            query.options.statues,
            query.options.sortedBy,
            query.options.sort
        ))
}
