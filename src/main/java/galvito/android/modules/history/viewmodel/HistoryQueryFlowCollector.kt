/*
 * Forwards each history state to the downstream collector as its query alone, with no filtering or
 * deduplication, so every state yields exactly one query.
 */
package galvito.android.modules.history.viewmodel

import galvito.android.modules.history.mvi.HistoryQuery
import galvito.android.modules.history.mvi.HistoryState

import kotlinx.coroutines.flow.FlowCollector

internal class HistoryQueryFlowCollector(private val downstream: FlowCollector<HistoryQuery>) :
    FlowCollector<HistoryState> {

    override suspend fun emit(value: HistoryState) = downstream.emit(value.query)

}
