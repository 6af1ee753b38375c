/*
 * Moves a batch of stored parcels to a site on the server. Parcels whose sync flag is false are
 * uploaded one by one first, then a single move request carries all ids and the site id parsed as
 * an integer. Analytics attributes are built separately from the same parameters, with errors
 * reported and null returned.
 */
package galvito.android.modules.handle.domain

import androidx.compose.ui.util.fastJoinToString

import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.parcels.MoveParcelsDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.domain.usecase.UseCase
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.reporting.crash.reportError

import javax.inject.Inject

class MoveHandledParcelsUseCase @Inject constructor(
    private val client: GalvitoApiService,
    analyticsService: AnalyticsService
) : UseCase<MoveHandledParcelsUseCaseParam, Unit>(analyticsService) {


    override suspend fun useCaseSuspend(params: MoveHandledParcelsUseCaseParam?) {
        // A null params throws here; a non-numeric siteId throws only after the uploads have
        // finished.
        val parcelIds = params!!.parcels.map { it.id }

        // push parcels that are not synced yet
        params.parcels.filter { !it.sync }.map { client.putParcel(it.id, ParcelEntityMapper.mapToSource(it)) }

        // move parcels to the site
        client.moveParcels(MoveParcelsDto(parcelIds, params.siteId.toInt()))
    }

    override fun analyticalAttributes(params: MoveHandledParcelsUseCaseParam): HashMap<String, String>? {
        return try {
            val parcelIds = params.parcels.map { it.id }
            val tenants = params.parcels.map { it.tenantId }.distinct()
            val barcodes = params.parcels.mapNotNull { it.data?.takeLast(30) }

            // The site id is recorded as the raw string, not the parsed integer.
            hashMapOf(
                "ATTRIBUTE_PARCELS_ID" to parcelIds.fastJoinToString(","),
                "ATTRIBUTE_SITE_ID" to params.siteId,
                "ATTRIBUTE_PARCELS_BARCODES" to barcodes.fastJoinToString(","),
                "ATTRIBUTE_TENANTS_ID" to tenants.fastJoinToString(","),
            )
        } catch (e: Throwable) {
            reportError(e)
            null
        }
    }
}
