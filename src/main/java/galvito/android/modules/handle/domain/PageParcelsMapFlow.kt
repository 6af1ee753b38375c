/*
 * Wraps a paging flow so that each collection sends its pages through a PageParcelsMapCollector,
 * built with the interactor and query, before they reach the downstream collector.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData
import galvito.android.modules.parcels.model.SelectItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageParcelsMapFlow(private val flow: Flow<PagingData<SelectItem>>, private val interactor: HandleInteractor, private val query: String): Flow<PagingData<SelectItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<SelectItem>>) {
        flow.collect(PageParcelsMapCollector(collector, interactor, query))
    }

}
