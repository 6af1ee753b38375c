/*
 * Marks a batch of stored parcels as handled on the server and then asks the sync layer for a
 * refresh. Parcels whose sync flag is false are uploaded first, then all ids go in one handling
 * request, then the sync is requested; an exception in any call skips the later ones.
 */
package galvito.android.modules.handle.domain

import androidx.compose.ui.util.fastJoinToString

import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.handling.HandleParcelDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.domain.usecase.UseCase
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.reporting.crash.reportError

import galvito.android.modules.sync.SyncMiddleware

import javax.inject.Inject

class HandleParcelsUseCase @Inject constructor(
    private val client: GalvitoApiService,
    private val syncMiddleware: SyncMiddleware,
    analyticsService: AnalyticsService
) : UseCase<HandleParcelsUseCaseParam, Unit>(analyticsService) {

    override suspend fun useCaseSuspend(params: HandleParcelsUseCaseParam?) {
        // A null params throws here; uploads run one after another and all finish before the
        // handling request.
        val parcels = params!!.parcels

        // push parcels that are not synced yet
        parcels.filter { !it.sync }.map { client.putParcel(it.id, ParcelEntityMapper.mapToSource(it)) }

        // handle parcels
        val parcelIds = parcels.map { it.id }
        client.handleParcels(HandleParcelDto(parcelIds))
        syncMiddleware.requestSync()
    }

    override fun analyticalAttributes(params: HandleParcelsUseCaseParam): HashMap<String, String>? {
        return try {
            val ids = params.parcels.map { it.id }
            val tenants = params.parcels.map { it.tenantId }.distinct()
            // Null data is skipped, so barcodes can be fewer than ids; data of 40 characters keeps
            // its last 30.
            val barcodes = params.parcels.mapNotNull { it.data?.takeLast(30) }

            hashMapOf(
                "ATTRIBUTE_PARCELS_ID" to ids.fastJoinToString(",").trim(),
                "ATTRIBUTE_PARCELS_BARCODES" to barcodes.fastJoinToString(","),
                "ATTRIBUTE_TENANTS_ID" to tenants.fastJoinToString(","),
            )
        } catch (e: Throwable) {
            reportError(e)
            null
        }
    }
}
