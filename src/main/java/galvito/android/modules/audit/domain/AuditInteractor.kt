/*
 * Turns a list of scanned barcodes into an audit view. It fetches parcel records from the
 * repository, maps them to parcel models, and builds a flat list where each recipient header comes
 * before that recipient's parcels. Results and failures are delivered as AuditEffect values from
 * cold flows, so no work runs until a collector subscribes. Holding-location names come from the
 * local database once per call and are matched to parcels by id, and a second flow picks one
 * parcel from the audit results to open its details.
 */
package galvito.android.modules.audit.domain

import androidx.paging.PagingData

import com.galvito.database.database.AppDatabase
import com.galvito.reporting.crash.reportError
import com.galvito.sync.date.DateUtils
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.modules.audit.model.ParcelDetailsMapper
import galvito.android.modules.audit.mvi.AuditEffect
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.model.ParcelSelectionMode
import galvito.android.modules.parcels.model.RecipientSelectionItem
import galvito.android.modules.parcels.model.SelectItem

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class AuditInteractor @Inject constructor(
    private val parcelRepository: ParcelRepository,
    private val appDatabase: AppDatabase,
    private val parcelDetailsMapper: ParcelDetailsMapper,
) {

    /**
     * Always emits Loading(true) first. For a success, error or exception response it then emits
     * exactly one outcome: ParcelsNotFound, ParcelAuditRetrieved, GenericError or
     * ConnectivityError.
     */
    fun getParcelAudit(barcodes: List<String>): Flow<AuditEffect> = flow {
        emit(AuditEffect.Loading(true))

        // Read before the network call and reused for every parcel. Null entries are dropped, and
        // a parcel whose dropoffLocation id has no match here gets a null dropoffLocation name.
        val holdingLocations = appDatabase.dropoffLocationDao().locations().filterNotNull()

        val response = parcelRepository.getParcelAudit(barcodes)
        when (response) {
            is ApiResponse.Success -> {
                // An empty success list becomes ParcelsNotFound rather than an empty page.
                if (response.data.isEmpty()) {
                    emit(AuditEffect.ParcelsNotFound)
                } else {
                    val parcels = response.data.map { parcelDetailsMapper.mapToTarget(it) }

                    // Each recipient header is followed by that recipient's parcels, sorted by recipient name
                    val items = parcels
                        .groupBy { it.tenantId }
                        .toList()
                        .sortedBy { it.second.firstOrNull()?.recipientName }
                        .flatMap { (tenantId, parcelsForTenant) ->
                            val first = parcelsForTenant.firstOrNull()
                            // Header fields are copied from the group's first parcel; groupBy
                            // never yields an empty group, so first is set in practice. Because
                            // sortedBy puts null names first, tenants named "Bo", null and "Al"
                            // are ordered null, "Al", "Bo", each header followed by its own
                            // parcels.
                            val recipientItem = RecipientSelectionItem(
                                id = tenantId,
                                name = first?.recipientName.orEmpty(),
                                alias = first?.tenant?.alias,
                                room = first?.recipientLocation.orEmpty(),
                                type = RecipientType.INDIVIDUAL,
                                addressLine1 = first?.addressLine1,
                                addressLine2 = first?.addressLine2,
                                postcode = first?.postcode,
                                city = first?.city,
                                country = first?.country
                            )

                            // tenantName is left empty on each parcel because the preceding
                            // header already shows it. lastUpdated uses pickedUp, falling back to
                            // loggedIn.
                            val parcelItems = parcelsForTenant.map { parcel ->
                                ParcelSelectionItem(
                                    id = parcel.id,
                                    tenantId = parcel.tenantId,
                                    sessionId = parcel.sessionId,
                                    tenantName = "",
                                    loggedInOnTime = parcel.loggedIn?.let { DateUtils.dateToDisplayDateMinutes(it) },
                                    loggedOutOnTime = parcel.pickedUp?.let { DateUtils.dateToDisplayDateMinutes(it) },
                                    po = parcel.po,
                                    quantity = parcel.quantity,
                                    boxCount = parcel.boxCount,
                                    previousSite = parcel.previousDevelopmentName,
                                    courier = parcel.courier,
                                    location = parcel.locationName,
                                    dropoffLocationId = parcel.dropoffLocation,
                                    dropoffLocation = parcel.dropoffLocation?.let { locationId ->
                                        holdingLocations.find { it.id == locationId }?.name
                                    },
                                    externalSenderId = parcel.externalSenderId,
                                    barcodes = Barcodes(parcel.data, parcel.data2, parcel.data3),
                                    notes = parcel.notes,
                                    tags = parcel.tagModels ?: emptyList(),
                                    size = parcel.size,
                                    trackingNumber = parcel.trackingNumber,
                                    isDispatched = parcel.sender != null,
                                    sender = parcel.sender?.let { "${it.firstName} ${it.lastName}" },
                                    handler = parcel.handler,
                                    selected = false,
                                    mode = ParcelSelectionMode.SOLID,
                                    lastUpdated = parcel.pickedUp ?: parcel.loggedIn
                                ).apply {
                                    // imageStore is assigned after construction instead of through
                                    // the constructor arguments.
                                    imageStore = parcel.imageStore
                                }
                            }

                            // Prepending the header and flattening gives one SelectItem list, for
                            // example [header A, parcel A1, parcel A2, header B, parcel B1].
                            mutableListOf<SelectItem>(recipientItem).apply { addAll(parcelItems) }
                        }

                    // Wraps a fixed in-memory list, so the paging source never loads further
                    // pages.
                    val itemsPagingData = PagingData.from(items)

                    // The mapped parcels are passed along with the list so that openParcelItem can
                    // later look one up by id.
                    emit(AuditEffect.ParcelAuditRetrieved(
                        parcels = parcels,
                        listItems = itemsPagingData
                    ))
                }
            }

            else -> {
                // NO-OP
            }
        }

        // Failures are handled in a second pass over the same response; success and any other
        // subtype fall through to the NO-OP branch.
        when (response) {
            is ApiResponse.Failure.Error -> {
                emit(AuditEffect.GenericError)
                // The message is logged only after the error effect has been emitted.
                Timber.e(response.message())
            }

            is ApiResponse.Failure.Exception -> {
                when (response.throwable) {
                    is UnknownHostException -> {
                        // A failed host lookup, usually caused by no network, is shown as a
                        // connectivity problem rather than a generic error.
                        emit(AuditEffect.ConnectivityError)
                    }

                    else -> {
                        emit(AuditEffect.GenericError)
                    }
                }

                // Every exception is reported, connectivity failures included, while Failure.Error
                // responses are only logged.
                reportError(response.throwable)
            }

            else -> {
                // NO-OP
            }
        }
    }

    fun openParcelItem(parcelId: String, parcels: List<ParcelModel>): Flow<AuditEffect> = flow {
        // first throws NoSuchElementException if no parcel has this id; the exception surfaces to
        // the collector when the flow is collected.
        emit(AuditEffect.OpenParcelDetails(parcels.first { it.id == parcelId }))
    }
}
