/*
 * Maps history states to their queries for the pending parcels list, using the same
 * collect-through-a-mapping-collector shape as the history query flow.
 */
package galvito.android.modules.history.viewmodel

import galvito.android.modules.history.mvi.HistoryQuery
import galvito.android.modules.history.mvi.HistoryState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingParcelsQueryFlow(private val sourceFlow: Flow<HistoryState>) :
        Flow<HistoryQuery> {

    override suspend fun collect(collector: FlowCollector<HistoryQuery>) =
        sourceFlow.collect(PendingParcelsQueryFlowCollector(collector))
}
