/*
 * Loads a parcel's captured images through the image delegate's RxJava single and emits them to
 * the collector as one ImageStoreLoaded effect.
 */
package galvito.android.modules.parcels.domain

import com.galvito.imaging.models.ImageEntityStore

import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.FlowCollector

internal class ImageFlowBlock(
    private val interactor: ParcelDetailsInteractor,
    private val parcel: ParcelModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ParcelDetailsEffect>) {
        // Load parcel images
        val capturesEffect = interactor.imageDelegate.getParcelCaptures(parcelId = parcel.id)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ImageEntityStore(parcel.id, null) }
            .map { ParcelDetailsEffect.ImageStoreLoaded(imageStore = it) }
            .blockingGet()

        collector.emit(capturesEffect)
    }
}
