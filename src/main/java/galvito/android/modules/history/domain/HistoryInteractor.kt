/*
 * Builds the paged parcel lists for the history screen, from the remote history service and from
 * unsynced parcels in the local database, and loads one parcel's details as screen effects. Each
 * list function first reads its lookup tables from the database, then builds a Pager whose source
 * yields raw rows. Each row is mapped into a ParcelSelectionItem, and RecipientSelectionItem
 * headers are inserted wherever the recipient changes. The returned flows are cold, so nothing is
 * paged or requested until a collector subscribes.
 */
package galvito.android.modules.history.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map

import com.galvito.api.dto.history.ParcelTypeDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.data.paging.history.PagedHistorySource
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.entities.tenant.TenantTypeEntity
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import com.hoc081098.flowext.startWith
import com.skydoves.sandwich.ApiResponse

import galvito.android.domain.model.SortDirectionModel
import galvito.android.domain.model.mapper.HistorySortByMapper
import galvito.android.domain.model.mapper.HistoryStatusMapper
import galvito.android.domain.model.mapper.SortDirectionMapper
import galvito.android.domain.model.mapper.TenantTypeMapper
import galvito.android.modules.audit.model.ParcelDetailsMapper
import galvito.android.modules.history.model.ParcelHistorySearchByModel
import galvito.android.modules.history.model.ParcelHistorySearchStatusModel
import galvito.android.modules.history.mvi.HistoryEffect
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.model.ParcelSelectionMode
import galvito.android.modules.parcels.model.RecipientSelectionItem
import galvito.android.modules.parcels.model.SelectItem
import galvito.android.modules.parcels.model.mapper.ParcelTagEntityMapper

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The API service serves remote history and parcel details, the database holds lookup tables,
 * unsynced parcels and tenants, and the persistent store supplies the current development id.
 */
class HistoryInteractor @Inject constructor(
    private val service: GalvitoApiService,
    internal val appDatabase: AppDatabase,
    private val persistentStore: PersistentStore,
    private val parcelDetailsMapper: ParcelDetailsMapper
) {

    companion object {
        /**
         * Page size for both pagers, including the local one.
         */
        const val NETWORK_PAGE_SIZE = 20
    }

    /**
     * A time bound of 0 is treated like null, meaning no bound. For example, checkedInFrom = 0L
     * fails takeIf, becomes null and sends no lower check-in bound. Any other value is turned into
     * an Instant by DateUtils.
     */
    suspend fun getHistory(
        filter: String?,
        checkedInFrom: Long?,
        checkedInTo: Long?,
        checkedOutFrom: Long?,
        checkedOutTo: Long?,
        statues: List<ParcelHistorySearchStatusModel>,
        sortBy: ParcelHistorySearchByModel,
        sortDirection: SortDirectionModel
    ): Flow<PagingData<SelectItem>> {

        // Tags are read once per call, so tags added later only appear after getHistory is called
        // again; filterNotNull drops null rows.
        val tags: List<ParcelTagEntity> = appDatabase.parcelTagDao().tags().filterNotNull()

        // The factory builds a fresh PagedHistorySource on every invalidation or refresh. The
        // filter arguments are fixed when getHistory is called, but persistentStore.developmentId
        // is read again each time a source is created.
        val flow = Pager(
            config = PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                enablePlaceholders = true,
                prefetchDistance = 1
            ),
            pagingSourceFactory = {
                PagedHistorySource(
                    service = service,
                    developmentIds = listOf(persistentStore.developmentId),
                    filter = filter.orEmpty(),
                    checkedInFrom = (checkedInFrom?.takeIf { it != 0L })?.let { DateUtils.getInstant(it) },
                    checkedInTo = (checkedInTo?.takeIf { it != 0L })?.let { DateUtils.getInstant(it) },
                    checkedOutFrom = (checkedOutFrom?.takeIf { it != 0L })?.let { DateUtils.getInstant(it) },
                    checkedOutTo = (checkedOutTo?.takeIf { it != 0L })?.let { DateUtils.getInstant(it) },
                    statues = statues.map { HistoryStatusMapper.mapToSource(it) },
                    sortBy = HistorySortByMapper.mapToSource(sortBy),
                    sort = SortDirectionMapper.mapToSource(sortDirection)
                )
            }
        ).flow


        // Every remote row becomes a ParcelSelectionItem with tenantId and sessionId left empty,
        // so the headers below group by tenantName and destination instead.
        return flow.map { pagingData ->
            pagingData.map { entity ->

                val selectedTags: List<ParcelTagEntity> =
                    if (entity.tags.isNullOrEmpty().not() && tags.isNullOrEmpty().not())
                        // The result keeps the order of the local tag table, and tag ids with no
                        // local row are dropped. For example, entity tags [b, x] with local tags
                        // [a, b] give [b].
                        tags.filter {
                            entity.tags?.contains(it.id) ?: false
                        }
                    else emptyList()

                // Converts the matched tag entities into the model type ParcelSelectionItem
                // expects.
                val selectedTagsModel = selectedTags.map { ParcelTagEntityMapper.mapToTarget(it) }

                // Only the first barcode slot is filled, boxCount reuses quantity converted with
                // toInt, and isDispatched is true only for the DISPATCHED type.
                ParcelSelectionItem(
                    id = entity.parcelId,
                    tenantName = entity.tenantName,
                    destination = entity.destination,
                    tenantId = "",
                    sessionId = "",
                    loggedIn = entity.delivered,
                    loggedInOnTime = entity.delivered?.let { DateUtils.dateToDisplayDateMinutes(it) },
                    loggedOutOnTime = entity.collected?.let {
                        DateUtils.dateToDisplayDateMinutes(
                            it
                        )
                    },
                    po = entity.docId,
                    quantity = entity.quantity,
                    boxCount = entity.quantity?.toInt(),
                    previousSite = entity.previousBuildingName,
                    courier = entity.courier,
                    location = entity.mailroomLocation,
                    dropoffLocationId = entity.dropoffLocation,
                    dropoffLocation = null,
                    externalSenderId = entity.externalSenderId,
                    barcodes = Barcodes(
                        barcodeOne = entity.identifier,
                        barcodeTwo = null,
                        barcodeThree = null
                    ),
                    tags = selectedTagsModel,
                    size = null,
                    trackingNumber = entity.trackingNumber,
                    isDispatched = entity.type == ParcelTypeDto.DISPATCHED,
                    recordModifiedTime = entity.lastModified?.let { DateUtils.dateToDisplayDateMinutes(it) },
                    handler = entity.handler,
                    selected = false,
                    mode = ParcelSelectionMode.SOLID,
                    lastUpdated = entity.lastModified
                )
            }
                // Recipient header before the first parcel and whenever the recipient changes
                .insertSeparators { before, after ->
                    val (tenantName, destination) =
                        if (before == null && after != null) {
                            // The first item of the list always gets a header, provided its
                            // tenantName is non-null.
                            after.tenantName to after.destination
                        } else if (before != null && after != null &&
                            (before.tenantName != after.tenantName ||
                                before.destination != after.destination)
                        ) {
                            // A change in either field starts a new group. For example, (A, 12)
                            // followed by (A, 14) inserts a header for (A, 14).
                            after.tenantName to after.destination
                        } else {
                            // Same recipient, or the end of the list (after is null), so no
                            // header.
                            null to null
                        }

                    // A null tenantName never gets a header, even when the destination changes.
                    if (tenantName != null) {
                        // The id joins the name and destination, for example "Smith" and "12" give
                        // "Smith12". A null destination is rendered as "null" in the id while room
                        // becomes "".
                        RecipientSelectionItem(
                            id = "$tenantName$destination",
                            name = tenantName,
                            alias = "",
                            room = destination ?: "",
                            type = null,
                            addressLine1 = null,
                            addressLine2 = null,
                            postcode = null,
                            city = null,
                            country = null
                        )
                    } else {
                        null
                    }
                }
        }
    }

    /**
     * The query is wrapped in % on both sides before it reaches the DAO, so a null query becomes
     * "%%".
     */
    suspend fun getPendingParcels(query: String?): Flow<PagingData<SelectItem>> {
        // All four lookup tables are read once per call and searched linearly for each row, so
        // rows added to them later are not reflected until the function is called again.
        val tags: List<ParcelTagEntity> = appDatabase.parcelTagDao().tags().filterNotNull()
        val mailroomLocations = appDatabase.locationDao().locations().filterNotNull()
        val dropoffLocations = appDatabase.dropoffLocationDao().locations().filterNotNull()
        val previousDevelopments = appDatabase.siteDao().sites().filterNotNull()

        val flow = Pager(
            config = PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                enablePlaceholders = true,
                prefetchDistance = 0
            ),
            pagingSourceFactory = {
                appDatabase.parcelDao().getUnsyncedParcels("%${query.orEmpty()}%")
            }
        ).flow

        // Previous site and mailroom location names are resolved by id and become null when no row
        // matches. The drop-off name comes from the drop-off table when the id is set and found,
        // and otherwise falls back to the name stored on the parcel.
        return flow.map { pagingData ->
            pagingData.map { entity ->
                val selectedTags: List<ParcelTagEntity> =
                    if (entity.tags.isNullOrEmpty().not() && tags.isNullOrEmpty().not())
                        // Same tag matching as in getHistory: local table order is kept and
                        // unknown tag ids are dropped.
                        tags.filter { entity.tags?.contains(it.id) ?: false }
                    else emptyList()

                // lastUpdated takes the pick-up time, then the log-in time, then the
                // record-modified time, whichever is first non-null. A parcel counts as dispatched
                // whenever it has a sender.
                ParcelSelectionItem(
                    id = entity.id,
                    tenantId = entity.tenantId,
                    sessionId = entity.sessionID,
                    loggedIn = entity.loggedIn,
                    loggedInOnTime = entity.loggedIn?.let {
                        // Only the display text is derived here; the raw loggedIn value is kept
                        // alongside it.
                        DateUtils.dateToDisplayDateMinutes(
                            it
                        )
                    },
                    po = entity.po,
                    quantity = entity.quantity,
                    boxCount = entity.boxCount,
                    previousSite = previousDevelopments.find { it.id == entity.previousDevelopmentId }?.name,
                    courier = entity.courier,
                    location = mailroomLocations.find { it.id == entity.mailroomLocation }?.name,
                    dropoffLocationId = entity.dropoffLocation,
                    dropoffLocation = (entity.dropoffLocation.takeIf { it != null }
                        ?.let { id ->
                            dropoffLocations.find { it.id == id }?.name
                        } ?: entity.dropoffLocationName),
                    externalSenderId = entity.externalSenderId,
                    barcodes = Barcodes(
                        barcodeOne = entity.data,
                        barcodeTwo = entity.data2,
                        barcodeThree = entity.data3
                    ),
                    tags = selectedTags.map { ParcelTagEntityMapper.mapToTarget(it) },
                    size = entity.size,
                    trackingNumber = entity.trackingNumber,
                    isDispatched = entity.sender != null,
                    handler = entity.handler,
                    selected = false,
                    mode = ParcelSelectionMode.SOLID,
                    lastUpdated = (entity.pickedUp ?: entity.loggedIn
                    ?: entity.recordModified),
                )
            }
                // Tenant header before the first parcel and whenever the tenant changes
                .insertSeparators { before, after ->

                    val tenantId =
                        if (before == null && after is ParcelSelectionItem)
                            // The first parcel starts a group with its tenantId, which may be null
                            // and then yields no header.
                            after.tenantId
                        else if (before is ParcelSelectionItem && after is ParcelSelectionItem) {
                            // Adjacent parcels are compared by tenantId only. Two tenants with
                            // identical names still get separate headers, and equal ids never do.
                            if (before.tenantId != after.tenantId)
                                after.tenantId
                            else
                                null
                        } else
                            null

                    // No header when the tenant is unchanged or after is not a parcel, which
                    // includes the end of the list.
                    if (tenantId == null) {
                        null
                    } else {
                        // The tenant is looked up in the database once per header while the page
                        // is transformed, not from a preloaded table.
                        val tenantEntity: TenantEntity? = appDatabase.tenantDao().tenant(tenantId)

                        // When the tenant is not found, the id is "", the name is built from two
                        // null fields and reads "null null", and the type defaults to RESIDENT. A
                        // null type also defaults to RESIDENT.
                        RecipientSelectionItem(
                            id = (tenantEntity?.id ?: ""),
                            name = "${tenantEntity?.firstName} ${tenantEntity?.lastName}",
                            alias = tenantEntity?.alias,
                            room = tenantEntity?.room ?: "",
                            type = TenantTypeMapper.mapToTarget(
                                (tenantEntity?.type ?: TenantTypeEntity.RESIDENT)
                            ),
                            addressLine1 = tenantEntity?.addressLine1,
                            addressLine2 = tenantEntity?.addressLine2,
                            postcode = tenantEntity?.postcode,
                            city = tenantEntity?.city,
                            country = tenantEntity?.country
                        )
                    }
                }
        }
    }

    /**
     * Loading(true) is emitted first, then exactly one result effect for a Success, Error or
     * Exception response. No Loading(false) follows, so the collector has to treat the result
     * effect as the end of loading.
     */
    suspend fun getParcelDetails(parcelId: String): Flow<HistoryEffect> {

        // The flow is cold, so the request is sent again on each collection.
        return flow {

            // The response is checked against each sealed ApiResponse case in turn, and only the
            // matching branch emits.
            val response = service.getParcelDetails(id = parcelId)

            if (response is ApiResponse.Success) {
                emit(HistoryEffect.OpenParcelDetails(parcel = parcelDetailsMapper.mapToTarget(response.data)))
            }

            // A response that arrived with an error status is reported as a generic error,
            // regardless of the code.
            if (response is ApiResponse.Failure.Error) {
                emit(HistoryEffect.GenericError)
            }

            if (response is ApiResponse.Failure.Exception) {
                val throwable: Throwable = response.throwable

                // IOException marks a network-level failure and maps to ConnectivityError, while
                // any other throwable is reported as a generic error.
                if (throwable is IOException) {
                    emit(HistoryEffect.ConnectivityError)
                } else {
                    emit(HistoryEffect.GenericError)
                }
            }
        }
            .startWith(HistoryEffect.Loading(true))
    }
}
