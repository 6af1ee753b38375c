/*
 * Wraps an upstream flow so that each collect call subscribes to the upstream anew and routes
 * every emission through HandledStatisticsMapCollector into the caller's collector.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData

import com.galvito.api.dto.move.MoveHeldDropoffDto

import galvito.android.modules.handle.models.HeldParcelStatItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandledStatisticsMapFlow(
    private val upstream: Flow<PagingData<MoveHeldDropoffDto>>,
) : Flow<PagingData<HeldParcelStatItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<HeldParcelStatItem>>) {
        upstream.collect(HandledStatisticsMapCollector(collector))
    }
}
