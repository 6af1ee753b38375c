/*
 * Adapts a flow of HandleViewState into a flow of PagingData. Each collect wraps the downstream
 * collector in an OverviewParcelsCollector, so every upstream state becomes one emitted list.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData

import galvito.android.modules.handle.mvi.handle.HandleViewState
import galvito.android.modules.parcels.model.SelectItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverviewParcelsFlow(
    private val flow: Flow<HandleViewState>,
    private val interactor: HandleInteractor
) : Flow<PagingData<SelectItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<SelectItem>>) {
        flow.collect(OverviewParcelsCollector(collector = collector, interactor = interactor))
    }
}
