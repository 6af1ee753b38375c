/*
 * Sits between an upstream flow of paged held-dropoff DTOs and a downstream collector of stat
 * items, transforming each received PagingData and re-emitting it in the same coroutine.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData
import androidx.paging.map

import com.galvito.api.dto.move.MoveHeldDropoffDto

import galvito.android.modules.handle.models.HeldParcelStatItem

import kotlinx.coroutines.flow.FlowCollector

//  Maps PagingData<MoveHeldDropoffDto> to PagingData<HeldParcelStatItem>
class HandledStatisticsMapCollector(
    private val unsafeFlow: FlowCollector<PagingData<HeldParcelStatItem>>,
) : FlowCollector<PagingData<MoveHeldDropoffDto>> {
    override suspend fun emit(value: PagingData<MoveHeldDropoffDto>) {
        // siteId is set to 0 for every item; the dropoff id, title and parcel count are copied
        // from the DTO.
        val mapped = value.map { dto ->
            HeldParcelStatItem(
                siteId = 0,
                dropoffLocationId = dto.dropoffLocationId,
                offTitle = dto.dropoffLocation,
                parcelCount = dto.parcelCount,
            )
        }
        unsafeFlow.emit(mapped)
    }
}
