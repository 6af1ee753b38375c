package galvito.android.modules.handoff.domain

import androidx.paging.PagingData
import androidx.paging.map

import galvito.android.modules.handoff.model.HandoffParcelSelectionItem
import galvito.android.modules.handoff.model.HandoffSelectItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * Re-emits the given page whenever the throttled image map changes, with the
 * image stores of each parcel item taken from that map.
 */
internal class ParcelImageFlowFactory(
    private val interactor : HandoffInteractor
) : suspend (PagingData<HandoffSelectItem>) -> Flow<PagingData<HandoffSelectItem>> {
    override suspend fun invoke(data: PagingData<HandoffSelectItem>): Flow<PagingData<HandoffSelectItem>> {
        // Limits how often the page is rebuilt from image map changes to once in 1000L ms. The
        // image map is a StateFlow, so the map read after each pause is the latest one.
        val flow = interactor.imageFlow.transform { emit(it); delay(1000L) }

        // Each emission maps the original page, so stores come from the latest map only and are
        // never carried over.
        return flow.map { images ->
            data.map {
                when(it) {
                    is HandoffParcelSelectionItem -> {
                        // An item with no entry in the map gets all four stores set to null.
                        it.copy(
                            previewImage = images[it.id]?.stores?.preview,
                            ocrImage = images[it.id]?.stores?.ocr,
                            barcodeImage = images[it.id]?.stores?.barcode,
                            captureImage = images[it.id]?.stores?.capture,
                        )
                    }
                    else -> it
                }
            }
        }
    }

}
