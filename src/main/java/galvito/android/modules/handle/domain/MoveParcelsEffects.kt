/*
 * Runs the move of handled parcels for a site as a series of HandleEffect emissions: Moving first,
 * then Signed or an error effect. The two parcel statistic stores are cleared afterwards, whether
 * the move succeeds or fails.
 */
package galvito.android.modules.handle.domain

import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.reporting.crash.reportError

import galvito.android.modules.handle.mvi.handle.HandleEffect

import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<HandleEffect>.moveParcelsEffects(
    siteId: String,
    parcels: List<ParcelEntity>,
    interactor: HandleInteractor
) {
    emit(HandleEffect.Moving)

    try {
        interactor.moveHandledParcelsUseCase
            .runSuspend(MoveHandledParcelsUseCaseParam(siteId, parcels))

        emit(HandleEffect.Signed)
    } catch (ex: Throwable) {
        reportError(ex)

        // Every throwable is reported first. An UnknownHostException then maps to
        // ConnectivityError, and anything else maps to GenericError.
        when (ex) {
            is UnknownHostException -> emit(HandleEffect.ConnectivityError)
            else -> emit(HandleEffect.GenericError)
        }
    } finally {
        interactor.parcelRepository.clearParcelHandledStatisticsStore()
        interactor.parcelRepository.clearParcelStatisticStore()
    }
}
