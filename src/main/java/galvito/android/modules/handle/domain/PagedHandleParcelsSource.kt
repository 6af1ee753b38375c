package galvito.android.modules.handle.domain

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvito.reporting.crash.reportError
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.ParcelRepository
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

/**
 * The parcels of the move flow are already held in the view state (fetched when the flow was set
 * up), so this pages nothing from the network: it maps the state's parcels that pass the query and
 * filter into one page, each recipient header followed by that recipient's parcels.
 */
class PagedHandleParcelsSource(
    private val repository: ParcelRepository,
    private val query: String,
    private val state: HandleViewState?,
) : PagingSource<Int, SelectItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SelectItem> = try {
        LoadResult.Page(data = state?.let(::selectItems).orEmpty(), prevKey = null, nextKey = null)
    } catch (e: Exception) {
        reportError(e)
        LoadResult.Error(e)
    }

    private fun selectItems(state: HandleViewState): List<SelectItem> = state.parcels
        .filter { parcel ->
            HandleReducer.filterMoveParcel(
                parcel.tenantId,
                parcel.courier,
                parcel.trackingNumber,
                parcel.tags.orEmpty(),
                parcel.dropoffLocation,
                state.tenants,
                query,
                state.parcelFilter
            )
        }
        .map { parcel ->
            ParcelSelectionItem(
                id = parcel.id,
                tenantId = parcel.tenantId,
                sessionId = parcel.sessionID,
                loggedIn = parcel.loggedIn,
                loggedInOnTime = parcel.loggedIn?.let { DateUtils.dateToDisplayDateMinutes(it) },
                po = parcel.po,
                quantity = parcel.quantity,
                boxCount = parcel.boxCount,
                courier = parcel.courier,
                location = state.locations.firstOrNull { it.id == parcel.mailroomLocation }?.name,
                dropoffLocationId = parcel.dropoffLocation,
                dropoffLocation = parcel.dropoffLocation?.let { id ->
                    state.dropoffLocations.firstOrNull { it.id == id }?.name
                } ?: parcel.dropoffLocationName,
                externalSenderId = parcel.externalSenderId,
                barcodes = Barcodes(parcel.data, parcel.data2, parcel.data3),
                notes = parcel.notes,
                tags = state.tags.filter { tag -> parcel.tags?.contains(tag.id) == true }
                    .map(ParcelTagEntityMapper::mapToTarget),
                size = parcel.size,
                trackingNumber = parcel.trackingNumber,
                isDispatched = parcel.sender != null,
                sender = parcel.sender?.let { id ->
                    state.tenants.firstOrNull { it.id == id }?.let { "${it.firstName} ${it.lastName}" }
                },
                previousDevelopmentId = parcel.previousDevelopmentId,
                handler = parcel.handler,
                selected = state.selectedParcels.any { it.parcelId == parcel.id },
                mode = ParcelSelectionMode.SOLID,
                lastUpdated = parcel.pickedUp ?: parcel.loggedIn ?: parcel.recordModified,
            )
        }
        .groupBy { it.tenantId }
        .flatMap { (tenantId, parcels) ->
            val tenant = state.tenants.firstOrNull { it.id == tenantId }
            listOf(
                RecipientSelectionItem(
                    id = tenant?.id.orEmpty(),
                    name = tenant?.let { "${it.firstName} ${it.lastName}" } ?: "",
                    alias = tenant?.alias,
                    room = tenant?.room.orEmpty(),
                    type = tenant?.type?.let(TenantTypeMapper::mapToTarget) ?: RecipientType.INDIVIDUAL,
                    addressLine1 = tenant?.addressLine1,
                    addressLine2 = tenant?.addressLine2,
                    postcode = tenant?.postcode,
                    city = tenant?.city,
                    country = tenant?.country,
                )
            ) + parcels.sortedWith(PageParcelsSortComparator())
        }

    override fun getRefreshKey(state: PagingState<Int, SelectItem>): Int? = null
}
