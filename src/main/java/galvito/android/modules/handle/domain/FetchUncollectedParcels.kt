package galvito.android.modules.handle.domain

import com.galvito.database.mapper.LocationEntityMapper
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.database.mapper.TenantEntityMapper

import galvito.android.modules.handle.mvi.handle.HandleEffect
import galvito.android.modules.handle.mvi.handle.PickupSelectionMode

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches uncollected parcels for [mode] and [id] and emits the harvested payload.
 *
 * @param mode        selection dimension (site or dropoff-location).
 * @param id          identifier matching [mode] (parsed to `Int` for sites).
 * @param interactor  dependency-bag exposing the network client.
 */
internal suspend fun FlowCollector<HandleEffect>.fetchUncollectedParcels(
    mode: PickupSelectionMode,
    id: String,
    interactor: HandleInteractor,
) {
    // Loading goes out before the id is parsed, so a bad site id fails after Loading has been
    // emitted.
    emit(HandleEffect.Loading)

    val selectedSiteId = when (mode) {
        // A non-numeric id throws NumberFormatException here, before any network call.
        PickupSelectionMode.SITE -> id.toInt()
        PickupSelectionMode.DROPOFF_LOCATIONS -> null
    }

    // Exactly one of the two ids is non-null, chosen by mode, and the other is sent as null.
    val selectedDropoffLocationId = when (mode) {
        PickupSelectionMode.SITE -> null
        PickupSelectionMode.DROPOFF_LOCATIONS -> id
    }

    val res = interactor.client.getUncollectedParcels(
        developmentId = selectedSiteId,
        dropoffLocationId = selectedDropoffLocationId,
    )

    val tenants = res.tenants.map { TenantEntityMapper.mapToTarget(it) }
    val dropoffLocations = res.locations.map { LocationEntityMapper.mapToTarget(it) }
    val parcels = res.parcels
        .map { dto -> ParcelEntityMapper.mapToTarget(dto) }
        .map {
            // Every fetched parcel starts out included (not excluded).
            it.copy(
                excluded = false,
            )
        }

    emit(
        HandleEffect.LoadedUncollectedParcels(
            siteId = selectedSiteId,
            dropoffLocationId = selectedDropoffLocationId,
            tenants = tenants,
            parcels = parcels,
            locations = dropoffLocations,
        ),
    )
}
