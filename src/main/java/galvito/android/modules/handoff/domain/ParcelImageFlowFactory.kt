package galvito.android.modules.handoff.domain

import androidx.paging.PagingData
import androidx.paging.map

import com.galvito.coroutine.utils.throttleFirst

import galvito.android.modules.handoff.model.HandoffParcelSelectionItem
import galvito.android.modules.handoff.model.HandoffSelectItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Re-emits the given page whenever the throttled image map changes, with the
 * image stores of each parcel item taken from that map.
 */
internal class ParcelImageFlowFactory(
    private val interactor : HandoffInteractor
) : suspend (PagingData<HandoffSelectItem>) -> Flow<PagingData<HandoffSelectItem>> {
    override suspend fun invoke(data: PagingData<HandoffSelectItem>): Flow<PagingData<HandoffSelectItem>> {
        // Limits how often the page is rebuilt from image map changes; 1000L is the window passed
        // to throttleFirst.
        val flow = interactor.imageFlow.throttleFirst(1000L)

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
