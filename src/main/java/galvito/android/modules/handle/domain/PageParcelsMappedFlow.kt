package galvito.android.modules.handle.domain

import androidx.paging.PagingData
import galvito.android.modules.handle.mvi.handle.HandleViewState
import galvito.android.modules.parcels.model.SelectItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Cold flow: each collect follows stateFlow and maps every state to the parcel list for this query
 * through a new PageParcelsMappedCollector.
 */
internal class PageParcelsMappedFlow(
    private val stateFlow: StateFlow<HandleViewState>,
    private val interactor: HandleInteractor,
    private val query: String,
) : Flow<PagingData<SelectItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<SelectItem>>) {
        stateFlow.collect(PageParcelsMappedCollector(collector, interactor, query))
    }
}
