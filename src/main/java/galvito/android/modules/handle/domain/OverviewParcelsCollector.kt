/*
 * Turns each HandleViewState into a list of selected parcels grouped by tenant, and passes it
 * downstream as static PagingData. On every emit it reads tags and locations from the database and
 * keeps only the selected parcels. It maps each parcel to a ParcelSelectionItem, sorts the items
 * by tenant and inserts a recipient header before each tenant's run. The wrapped collector
 * receives one PagingData per state.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData

import com.galvito.sync.date.DateUtils
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.database.entities.tenant.TenantEntity

import galvito.android.domain.model.mapper.TenantTypeMapper
import galvito.android.modules.handle.mvi.handle.HandleViewState
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.model.ParcelSelectionMode
import galvito.android.modules.parcels.model.RecipientSelectionItem
import galvito.android.modules.parcels.model.SelectItem
import galvito.android.modules.parcels.model.mapper.ParcelTagEntityMapper

import kotlinx.coroutines.flow.FlowCollector

class OverviewParcelsCollector<T>(
    private val collector: FlowCollector<PagingData<SelectItem>>,
    private val interactor: HandleInteractor
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a HandleViewState. After
        // it, value is smart-cast for the rest of the method.
        value as HandleViewState

        // This reference data is reread for every state, so the names come from the database as it
        // is at that moment.
        val tags: List<ParcelTagEntity> = interactor.appDatabase.parcelTagDao().tags()
        val mailroomLocations: List<ParcelLocationEntity> = interactor.appDatabase.locationDao().locations()
        val dropoffLocations: List<DropoffLocationEntity> = interactor.appDatabase.dropoffLocationDao().locations()

        // Keeps the parcels whose id matches some selected entry's parcelId, in the order of
        // value.parcels. An empty selection gives an empty list.
        val filteredParcels: List<ParcelEntity> = value.parcels.filter {
            value.selectedParcels.any { selectedParcelEntity ->
                selectedParcelEntity.parcelId == it.id
            }
        }

        val parcelSelectionItems: MutableList<ParcelSelectionItem> = filteredParcels.map { parcelEntity ->
            val parcelTagEntities: List<ParcelTagEntity> = if (parcelEntity.tags == null || tags.isEmpty()) {
                listOf()
            } else {
                tags.filter { parcelTagEntity -> parcelEntity.tags?.any { tagId -> tagId == parcelTagEntity.id } == true }
            }

            // A sender id with no matching tenant also gives null.
            val senderName: String? = if (parcelEntity.sender == null) {
                null
            } else {
                value.tenants.find { tenantEntity -> tenantEntity.id == parcelEntity.sender }?.let {
                    "${it.firstName} ${it.lastName}"
                }
            }

            // lastUpdated falls back from pickedUp to loggedIn to recordModified. isDispatched is
            // true whenever a sender id is set, even one with no matching tenant.
            ParcelSelectionItem(
                id = parcelEntity.id,
                sender = senderName,
                loggedInOnTime = parcelEntity.loggedIn?.let(DateUtils::dateToDisplayDateMinutes),
                barcodes = Barcodes(
                    barcodeOne = parcelEntity.data,
                    barcodeTwo = parcelEntity.data2,
                    barcodeThree = parcelEntity.data3
                ),
                tags = parcelTagEntities.mapTo(mutableListOf(), ParcelTagEntityMapper::mapToTarget),
                isSelectable = false,
                selected = value.selectedParcels.any { selectedParcelEntity ->
                    selectedParcelEntity.parcelId == parcelEntity.id
                },
                mode = ParcelSelectionMode.SOLID,
                size = parcelEntity.size,
                tenantId = parcelEntity.tenantId,
                trackingNumber = parcelEntity.trackingNumber,
                sessionId = parcelEntity.sessionID,
                courier = parcelEntity.courier,
                handler = parcelEntity.handler,
                recordModifiedTime = DateUtils.dateToDisplayDateMinutes(parcelEntity.recordModified),
                location = mailroomLocations.find { locationEntity -> locationEntity.id == parcelEntity.mailroomLocation }?.name,
                dropoffLocationId = parcelEntity.dropoffLocation,
                dropoffLocation = if (parcelEntity.dropoffLocation == null) {
                    null
                } else {
                    dropoffLocations.find { locationEntity -> locationEntity.id == parcelEntity.dropoffLocation }?.name
                },
                externalSenderId = parcelEntity.externalSenderId,
                previousDevelopmentId = parcelEntity.previousDevelopmentId,
                isDispatched = parcelEntity.sender != null,
                lastUpdated = parcelEntity.pickedUp ?: (parcelEntity.loggedIn ?: parcelEntity.recordModified)
            )
        }.toMutableList()

        // sortBy is stable, so parcels for one tenant keep their earlier order. Putting them next
        // to each other lets the check below add one header per tenant. For example, tenant ids B,
        // A, B become A, B, B.
        parcelSelectionItems
            .sortBy { it.tenantId }

        val items: MutableList<SelectItem> = mutableListOf()
        parcelSelectionItems.forEach { parcelSelectionItem ->
            val tenantEntity: TenantEntity? = value.tenants.find { tenantEntity -> tenantEntity.id == parcelSelectionItem.tenantId }
            val item: SelectItem? = items.lastOrNull()

            // Put a recipient header in front of each run of parcels for the same tenant
            if (tenantEntity != null && (item == null || item is ParcelSelectionItem && item.tenantId != tenantEntity.id)) {
                // Example: sorted tenants A, A, B give header A, parcel, parcel, header B, parcel.
                // A parcel whose tenantId matches no tenant gets no header.
                items.add(
                    RecipientSelectionItem(
                        id = tenantEntity.id,
                        name = "${tenantEntity.firstName} ${tenantEntity.lastName}",
                        alias = tenantEntity.alias,
                        room = tenantEntity.room ?: "",
                        type = tenantEntity.type.let(TenantTypeMapper::mapToTarget),
                        addressLine1 = tenantEntity.addressLine1,
                        addressLine2 = tenantEntity.addressLine2,
                        postcode = tenantEntity.postcode,
                        city = tenantEntity.city,
                        country = tenantEntity.country
                    )
                )
            }

            items.add(parcelSelectionItem)
        }

        // The whole grouped list is sent as a single static PagingData for each state.
        collector.emit(value = PagingData.from(data = items))
    }
}
