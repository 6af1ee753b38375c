/*
 * Turns a paged stream of parcel records into a paged stream of handoff selection rows, with
 * recipient header rows placed between the parcels. Each collection subscribes to `upstream`, maps
 * every parcel to a `HandoffParcelSelectionItem` using the tag, location, site and dropoff lists
 * and the selected ids given at construction, and re-emits the result. As each item is mapped, its
 * image fetch is launched in `scope` on the interactor's dispatcher. A
 * `HandoffRecipientSelectionItem` built from the tenant table is then inserted before the first
 * parcel and wherever the tenant id changes.
 */
package galvito.android.modules.handoff.domain

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map

import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelFullEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.mobile_utils.extension.capital

import galvito.android.domain.model.mapper.TenantTypeMapper
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.modules.handoff.model.HandoffParcelSelectionItem
import galvito.android.modules.handoff.model.HandoffRecipientSelectionItem
import galvito.android.modules.handoff.model.HandoffSelectItem
import galvito.android.modules.history.mvi.offline.Barcodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HandoffParcelsFlow(
    private val upstream: Flow<PagingData<ParcelFullEntity>>,
    private val tags: List<ParcelTagEntity>,
    private val selectedParcels: List<String>,
    private val locations: List<ParcelLocationEntity>,
    private val sites: List<SiteEntity>,
    private val scope: CoroutineScope,
    private val interactor: HandoffInteractor,
    private val dropoffLocations: List<DropoffLocationEntity>,
) : Flow<PagingData<HandoffSelectItem>> {
    /**
     * Each `collect` starts a new collection of `upstream`, and every `PagingData` it emits is
     * transformed and passed straight to `collector`.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<HandoffSelectItem>>) {
        upstream.collect(object : FlowCollector<PagingData<ParcelFullEntity>> {
            override suspend fun emit(value: PagingData<ParcelFullEntity>) {
                collector.emit(value.map { parcel ->
                    val parcelTags = if (parcel.tags != null && tags.isNotEmpty()) {
                        tags.filter {
                            parcel.tags?.contains(it.id) == true
                        }
                    } else {
                        emptyList()
                    }
                    HandoffParcelSelectionItem(
                        id = parcel.id,
                        isSelectable = true,
                        tenantId = parcel.tenantId,
                        sessionId = parcel.sessionID,
                        isDispatched = parcel.sender != null,
                        sender = parcel.senderFirstName?.let { firstName ->
                            "${firstName.capital()} ${parcel.senderLastName.capital()}"
                        },
                        courier = parcel.courier,
                        barcodes = Barcodes(
                            parcel.data,
                            parcel.data2,
                            parcel.data3,
                        ),
                        size = parcel.size,
                        trackingNumber = parcel.trackingNumber,
                        selected = selectedParcels.any {
                            it == parcel.id
                        },
                        location = locations.firstOrNull {
                            it.id == parcel.mailroomLocation
                        }?.name,
                        tags = parcelTags,
                        dropoffLocationId = parcel.dropoffLocation,
                        dropoffLocation = parcel.dropoffLocation?.let { dropoffLocationId ->
                            dropoffLocations.firstOrNull { it.id == dropoffLocationId }?.name
                        },
                        previousDevelopmentName = sites.firstOrNull { it.id == parcel.previousDevelopmentId }?.name
                    ).also {
                        // The image fetch is launched in `scope` rather than in the collector's
                        // coroutine, so it can outlive this collection. It is started again
                        // whenever paging maps the item again.
                        scope.launch(interactor.dispatcher) {
                            interactor.fetchParcelImage(parcel.id)
                        }
                    }
                }.insertSeparators { before, after ->
                    val tenantId = when {
                        before == null && after is HandoffParcelSelectionItem -> after.tenantId
                        before != null && after != null &&
                                before is HandoffParcelSelectionItem &&
                                after is HandoffParcelSelectionItem &&
                                before.tenantId != after.tenantId -> after.tenantId
                        else -> null
                    } ?: return@insertSeparators null
                    // The tenant is read from the database once for each header position.
                    val tenant = interactor.appDatabase.tenantDao().tenant(tenantId)
                    // When the tenant is not found, the header is still inserted, with an empty
                    // id, name and room and the `INDIVIDUAL` type.
                    HandoffRecipientSelectionItem(
                        id = tenant?.id ?: "",
                        isSelectable = false,
                        name = tenant?.let { "${it.firstName} ${it.lastName}" } ?: "",
                        alias = tenant?.alias,
                        room = tenant?.room ?: "",
                        type = tenant?.type?.let { TenantTypeMapper.mapToTarget(it) } ?: RecipientType.INDIVIDUAL,
                        addressLine1 = tenant?.addressLine1,
                        addressLine2 = tenant?.addressLine2,
                        postcode = tenant?.postcode,
                        city = tenant?.city,
                        country = tenant?.country
                    )
                })
            }
        })
    }
}
