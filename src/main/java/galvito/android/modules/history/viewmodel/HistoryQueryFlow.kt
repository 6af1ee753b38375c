/*
 * Turns a stream of history states into a stream of their queries by collecting the source through
 * a mapping collector each time it is collected.
 */
package galvito.android.modules.history.viewmodel

import galvito.android.modules.history.mvi.HistoryQuery
import galvito.android.modules.history.mvi.HistoryState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryQueryFlow(private val sourceFlow: Flow<HistoryState>) :
    Flow<HistoryQuery> {

    override suspend fun collect(collector: FlowCollector<HistoryQuery>) =
        sourceFlow.collect(HistoryQueryFlowCollector(collector))
}
