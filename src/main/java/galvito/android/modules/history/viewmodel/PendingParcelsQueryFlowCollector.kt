/*
 * Emits the query of each history state it receives, one for one, into the downstream collector
 * that feeds the pending parcels pipeline.
 */
package galvito.android.modules.history.viewmodel

import galvito.android.modules.history.mvi.HistoryQuery
import galvito.android.modules.history.mvi.HistoryState

import kotlinx.coroutines.flow.FlowCollector

internal class PendingParcelsQueryFlowCollector(private val downstream: FlowCollector<HistoryQuery>) :
        FlowCollector<HistoryState> {

    override suspend fun emit(value: HistoryState) = downstream.emit(value.query)
}
