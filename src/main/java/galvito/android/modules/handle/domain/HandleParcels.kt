package galvito.android.modules.handle.domain

import com.galvito.database.entities.parcel.ParcelEntity

import galvito.android.modules.handle.mvi.handle.HandleEffect

import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the "handle parcels" use case and emits the outcome.
 *
 * On success emits [HandleEffect.ParcelsHandled]; otherwise emits
 * either [HandleEffect.ConnectivityError] or [HandleEffect.GenericError].
 * Afterwards clears the handled-statistics and parcel-statistics
 * caches (via a `try`/`finally` so caches are always cleared).
 *
 * @param parcels    the parcels to handle.
 * @param interactor dependency-bag exposing the use case + cache managers.
 */
internal suspend fun FlowCollector<HandleEffect>.handleParcels(
    parcels: List<ParcelEntity>,
    interactor: HandleInteractor,
) {
    val parcelRepository = interactor.parcelRepository

    emit(HandleEffect.Loading)

    try {
        // The inner catch turns every use-case failure into an effect, so the outer finally still
        // runs if that emit itself throws.
        try {
            interactor.handleParcelsUseCase.runSuspend(HandleParcelsUseCaseParam(parcels))
            // ParcelsHandled is emitted only after the use case returns without throwing.
            emit(HandleEffect.ParcelsHandled)
        } catch (e: Throwable) {
            val effect = if (e is UnknownHostException) HandleEffect.ConnectivityError else HandleEffect.GenericError
            emit(effect)
        }
    } finally {
        // The stores are cleared after the outcome effect is emitted, on success and on failure.
        parcelRepository.clearParcelHandledStatisticsStore()
        parcelRepository.clearParcelStatisticStore()
    }
}
