/*
 * Moves one parcel to a destination site, reloads its details, requests a sync, clears two
 * statistic stores and emits ParcelMoved with the mapped details. Any throwable along the way
 * becomes a ConnectivityError or GenericError effect instead.
 */
package galvito.android.modules.parcels.domain

import com.galvito.api.dto.parcels.MoveParcelsDto
import com.skydoves.sandwich.getOrThrow

import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException

internal class MoveParcelFlowBlock(
    private val interactor: ParcelDetailsInteractor,
    private val parcel: ParcelModel,
    private val destinationSiteId: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<ParcelDetailsEffect>) {
        try {
            // The move call's return value is not checked; only a thrown exception stops the steps
            // below.
            interactor.client.moveParcels(
                MoveParcelsDto(
                    parcelIds = listOf(parcel.id),
                    destination = destinationSiteId,
                ),
            )

            // Details are fetched after the move; a failed response throws into the catch below,
            // before sync or store clearing run.
            val details = interactor.client.getParcelDetails(parcel.id).getOrThrow()
            interactor.syncMiddleware.requestSync()
            interactor.parcelRepository.clearParcelStatisticStore()
            interactor.parcelRepository.clearParcelHandledStatisticsStore()

            collector.emit(
                ParcelDetailsEffect.ParcelMoved(
                    parcel = interactor.parcelDetailsMapper.mapToTarget(details),
                ),
            )
        } catch (e: Throwable) {
            // UnknownHostException maps to ConnectivityError; HTTP errors and all other throwables
            // map to GenericError.
            collector.emit(
                when (e) {
                    is UnknownHostException -> ParcelDetailsEffect.ConnectivityError
                    is HttpException -> ParcelDetailsEffect.GenericError
                    else -> ParcelDetailsEffect.GenericError
                },
            )
        }
    }
}
