/*
 * Forwards every PagingData produced by PageParcelsMappedFlow for the given state flow, interactor
 * and query into the receiving collector, suspending until that flow finishes.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData
import galvito.android.modules.handle.mvi.handle.HandleViewState
import galvito.android.modules.parcels.model.SelectItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<PagingData<SelectItem>>.pageParcelsTransform(
    query: String,
    stateFlow: StateFlow<HandleViewState>,
    interactor: HandleInteractor,
) = emitAll(PageParcelsMappedFlow(stateFlow, interactor, query))
