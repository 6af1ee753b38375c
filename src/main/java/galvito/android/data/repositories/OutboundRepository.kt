/*
 * Gives the outbound parcel screens one entry point for couriers, pending and collected parcels,
 * batches and signatures. Most calls pass straight to GalvitoService and fill in the client or
 * development id read from PersistentStore at call time. The three list queries instead build
 * Paging 3 Pagers over GalvitoApiService. Each Pager's source holds the development id and search
 * text, loads ten items per page, prefetches one item from the end and shows no placeholders.
 */
package galvito.android.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.galvito.api.dto.outbound.CollectionOutboundParcelsDto
import com.galvito.api.dto.outbound.CourierDto
import com.galvito.api.dto.outbound.OutboundParcelDto
import com.galvito.api.dto.outbound.OutboundParcelsByBatchDto
import com.galvito.api.dto.outbound.OutboundParcelsPendingByTenantDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.data.paging.outbound.PagedOutboundCollectedHistory
import com.galvito.data.paging.outbound.PagedOutboundPendingHistorySource
import com.galvito.data.paging.outbound.PagedOutboundPendingTenantsSource
import com.galvito.data.service.GalvitoService
import com.galvito.security.store.PersistentStore
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OutboundRepository @Inject constructor(
    private val service: GalvitoApiService,
    private val source: GalvitoService,
    private val persistentStore: PersistentStore
) {

    // Couriers

    suspend fun getCouriers() = source.getCouriers(persistentStore.clientId)

    /**
     * Builds the DTO with the stored client id, so callers only supply the name.
     */
    suspend fun postCourier(courierName: String) = source.postCourier(
        CourierDto(
            name = courierName,
            clientId = persistentStore.clientId
        )
    )

    suspend fun deleteCourier(courierId: Int) = source.deleteCourier(courierId)

    // Pending

    fun postParcels(parcels: List<OutboundParcelDto>) = source.postPendingParcels(parcels)

    fun getOutboundLogSignature(signatureId: String) = source.getOutboundLogSignatureUploadUrl(signatureId)

    /**
     * Scoped by development id, unlike the courier list, which uses the client id.
     */
    fun getPendingCouriers() = source.getPendingCouriers(persistentStore.developmentId)

    fun getPendingTenants(
        courierId: Int,
        query: String
    ): Flow<PagingData<OutboundParcelsPendingByTenantDto>> {
        Timber.v("New getPendingTenants query: $courierId $query")
        // Paging calls this lambda whenever it needs a fresh source, such as after invalidation,
        // so developmentId is read again then. With pageSize 10 and prefetchDistance 1, the next
        // page loads only when the last loaded item comes into view.
        return Pager(
            PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                prefetchDistance = 1,
                enablePlaceholders = false
            )
        ) {
            PagedOutboundPendingTenantsSource(
                service,
                persistentStore.developmentId,
                courierId,
                query
            )
        }.flow
    }

    /**
     * Wraps the parcel ids and the call sign into one collection request.
     */
    fun postCollectedParcels(parcels: List<String>, callSign: String) =
        source.postCollectedOutboundParcel(CollectionOutboundParcelsDto(parcels, callSign))

    // History

    fun getPendingHistory(query: String): Flow<PagingData<OutboundParcelsByBatchDto>> {
        Timber.v("New getPendingHistory query: $query")
        // Uses the same paging setup as the pending tenants query, without a courier filter.
        return Pager(
            PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                prefetchDistance = 1,
                enablePlaceholders = false
            )
        ) {
            PagedOutboundPendingHistorySource(
                service,
                persistentStore.developmentId,
                query
            )
        }.flow
    }

    fun getCollectedHistory(query: String): Flow<PagingData<OutboundParcelsByBatchDto>> {
        Timber.v("New getCollectedHistory query: $query")
        return Pager(
            PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                prefetchDistance = 1,
                enablePlaceholders = false
            )
        ) {
            PagedOutboundCollectedHistory(
                service,
                persistentStore.developmentId,
                query
            )
        }.flow
    }

    // Collected and Pending batch

    fun getPendingBatch(batchId: String) = source.getPendingBatch(batchId)

    fun getCollectedBatch(batchId: String) = source.getCollectedBatch(batchId)

    fun getSignature(signatureId: String) = source.getOutboundSignature(signatureId)

    companion object {
        // Page size shared by all three Pagers here.
        private const val NETWORK_PAGE_SIZE = 10
    }

}
