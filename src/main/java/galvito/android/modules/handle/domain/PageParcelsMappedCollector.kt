/*
 * Turns each emitted handle view state into one page of selection rows for the parcel list. For
 * every state it reads tags, mailroom locations and dropoff locations from the database. It then
 * maps each parcel into a ParcelSelectionItem, resolving names from those lookups and the state's
 * tenants, and keeps only the items HandleReducer.filterMoveParcel accepts for the query and
 * parcel filter. Finally it groups the items by tenant and emits them downstream as a single
 * static PagingData, with each tenant header row placed before that tenant's parcels.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.sync.date.DateUtils
import galvito.android.domain.model.mapper.TenantTypeMapper
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.modules.handle.mvi.handle.HandleReducer
import galvito.android.modules.handle.mvi.handle.HandleViewState
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.model.ParcelSelectionMode
import galvito.android.modules.parcels.model.RecipientSelectionItem
import galvito.android.modules.parcels.model.SelectItem
import galvito.android.modules.parcels.model.mapper.ParcelTagEntityMapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * The generic T is only ever treated as HandleViewState, and query stays fixed for the collector's
 * lifetime.
 */
internal class PageParcelsMappedCollector<T>(
    private val downstream: FlowCollector<PagingData<SelectItem>>,
    private val interactor: HandleInteractor,
    private val query: String,
) : FlowCollector<T> {
    /**
     * Runs once per upstream value and rebuilds the whole list from scratch, so the database reads
     * repeat on every state change and nothing is cached between emissions.
     */
    override suspend fun emit(value: T) {
        val state = value as HandleViewState

        // Loaded once per emission and reused for every parcel, so each lookup below is a linear
        // search over these in-memory lists.
        val tags: List<ParcelTagEntity> =
                interactor.appDatabase.parcelTagDao().tags()

        // mailroom locations
        val locations = interactor.appDatabase.locationDao().locations()

        // dropoff locations
        val dropoffLocations = interactor.appDatabase.dropoffLocationDao().locations()
        val selectItems = state.parcels.map { entity ->
            val tenantTags =
                    if (entity.tags != null && tags.isNotEmpty()) {
                        // A tag is kept when its id appears in the parcel's tag ids. For example,
                        // parcel ids [2, 5] against loaded tags 1, 2 and 3 yield only tag 2, and
                        // the unknown id 5 is dropped.
                        tags.filter { tag -> entity.tags?.contains(tag.id) == true }
                    } else emptyList()
            // Null when the parcel has no sender or the sender id matches no tenant in the state;
            // otherwise the tenant's first and last name joined by a space.
            val senderName = entity.sender?.let { senderTenantId ->
                state.tenants.firstOrNull { tenant -> tenant.id == senderTenantId }
                        ?.let { tenant -> "${tenant.firstName} ${tenant.lastName}" }
            }
            // isDispatched is true whenever a sender is set; lastUpdated falls back from
            // pickedUp to loggedIn to recordModified.
            ParcelSelectionItem(
                id = entity.id,
                tenantId = entity.tenantId,
                sessionId = entity.sessionID,
                courier = entity.courier,
                location = locations.firstOrNull { location -> location.id == entity.mailroomLocation }?.name,
                dropoffLocationId = entity.dropoffLocation,
                dropoffLocation =
                        entity.dropoffLocation?.let { id ->
                            dropoffLocations.firstOrNull { location -> location.id == id }?.name
                        },
                externalSenderId = entity.externalSenderId,
                handler = entity.handler,
                barcodes = Barcodes(entity.data, entity.data2, entity.data3),
                tags = tenantTags.map { tag -> ParcelTagEntityMapper.mapToTarget(tag) },
                size = entity.size,
                trackingNumber = entity.trackingNumber,
                loggedInOnTime = entity.loggedIn?.let { loggedIn -> DateUtils.dateToDisplayDateMinutes(loggedIn) },
                isDispatched = entity.sender != null,
                recordModifiedTime = DateUtils.dateToDisplayDateMinutes(entity.recordModified),
                sender = senderName,
                previousDevelopmentId = entity.previousDevelopmentId,

                selected = state.selectedParcels.any { it.parcelId == entity.id },
                mode = ParcelSelectionMode.SOLID,
                lastUpdated = entity.pickedUp ?: entity.loggedIn ?: entity.recordModified,
            )
        }

        // filter
        val filterStatusValue = selectItems.filter { item ->
            HandleReducer.filterMoveParcel(
                            item.tenantId,
                            item.courier,
                            item.trackingNumber,
                            item.tags.map { tag -> tag.id },
                            item.dropoffLocationId,
                            state.tenants,
                            query,
                            state.parcelFilter
                    )
        }

        // groupBy keeps tenants in the order their first parcel appears after filtering. For
        // example, parcels for A, B, A give A=[1st, 3rd] followed by B=[2nd].
        val tenantIdGrouping = filterStatusValue.groupBy { group ->
            group.tenantId
        }
        // each recipient header is followed by its sorted parcels
        val groupedList = tenantIdGrouping.flatMap { (key, value) ->
            val tenant = state.tenants.firstOrNull { tenant -> tenant.id == key }
            // When no tenant in the state matches the key, the header still appears, with empty
            // id, name and room, null address fields and the INDIVIDUAL type.
            listOf(
                    RecipientSelectionItem(
                            id = tenant?.id.orEmpty(),
                            name = tenant?.let { "${it.firstName} ${it.lastName}" } ?: "",
                            alias = tenant?.alias,
                            room = tenant?.room.orEmpty(),
                            type = tenant?.type?.let { type -> TenantTypeMapper.mapToTarget(type) } ?: RecipientType.INDIVIDUAL,
                            addressLine1 = tenant?.addressLine1,
                            addressLine2 = tenant?.addressLine2,
                            postcode = tenant?.postcode,
                            city = tenant?.city,
                            country = tenant?.country,
                    )
            ) + value.sortedWith(PageParcelsSortComparator())
        }

        // PagingData.from wraps the complete list as already loaded data, so every row is held in
        // memory and no further pages are requested.
        downstream.emit(PagingData.from(groupedList))
    }
}
