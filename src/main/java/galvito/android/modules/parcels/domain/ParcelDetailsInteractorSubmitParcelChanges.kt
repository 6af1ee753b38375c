/*
 * Submits an edited parcel and reports progress to the collector as effects. The model is mapped
 * to an entity, given its cached capture bitmap, and mapped to a DTO. Then the DTO is uploaded,
 * the captures are processed, statistics are cleared and a sync is requested. Success emits
 * ParcelSubmitted, a failure emits an error effect, and the finally block emits Loading(false)
 * after either outcome.
 */
package galvito.android.modules.parcels.domain

import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.reporting.crash.reportError

import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.mapper.ParcelModelMapper
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

import retrofit2.HttpException

import java.net.UnknownHostException

internal suspend fun ParcelDetailsInteractor.submitParcelChanges(
    parcel: ParcelModel,
    collector: FlowCollector<ParcelDetailsEffect>,
) {
    collector.emit(ParcelDetailsEffect.Loading(true))

    // Mapping the parcel to its entity and the entity to its DTO.
    val parcelEntity = ParcelModelMapper.mapToSource(parcel)
        .apply {
            // The key is the parcel id plus "_capture", for example "42_capture". It is read
            // before clear is called for that id.
            captureBitmap = bitmapCache.get("${parcel.id}_capture")
            bitmapCache.clear(parcel.id)
        }
    val parcelDto = ParcelEntityMapper.mapToSource(parcelEntity)

    try {
        // Calling the API to store the DTO.
        client
            .putParcelX(parcelDto.id, parcelDto)
            .await()

        // Processing the parcel captures.
        processParcelCaptures(parcelEntity)
            .await()

        // This runs only after both the upload and the capture processing have completed.
        parcelRepository.clearParcelHandledStatisticsStore()
        syncMiddleware.requestSync()

        collector.emit(ParcelDetailsEffect.ParcelSubmitted)
    } catch (ex: Throwable) {
        reportError(ex)
        collector.emit(
            when (ex) {
                is UnknownHostException -> {
                    ParcelDetailsEffect.ConnectivityError
                }
                is HttpException -> {
                    ParcelDetailsEffect.GenericError
                }
                else -> {
                    ParcelDetailsEffect.GenericError
                }
            },
        )
    } finally {
        collector.emit(ParcelDetailsEffect.Loading(false))
    }
}
