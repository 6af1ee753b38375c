/*
 * Watches the delegate's image map for this parcel's entry and passes it to the callback, while
 * separately asking the delegate for the parcel's captures on an IO thread. Both jobs start as
 * soon as the object is constructed.
 */
package galvito.android.modules.image

import com.galvito.imaging.models.ImageEntityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class ParcelImage (
    val parcelId: String,
    val scope: CoroutineScope,
    val imageDelegate: ImageDelegate,
    val callback: (ImageEntityStore) -> Unit
) {

    /**
     * Counts callback deliveries; in this class it is only read and changed inside the
     * Main-dispatcher block, capping calls at two across all emissions.
     */
    var count = 0

    init {
        scope.launch {
            imageDelegate.imageFlow.collectLatest { storeMap ->
                withContext(Dispatchers.Main) {
                    if (storeMap.containsKey(parcelId)) {
                        storeMap[parcelId]?.let { store ->
                            // Deliver the image for this parcel at most twice
                            if (count < 2) {
                                count++
                                callback.invoke(store)
                            }
                        }
                    }
                }
            }
        }

        // GlobalScope is not tied to scope, so this request keeps running after scope is
        // cancelled.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Blocks an IO thread until the request ends; its return value is not used
                    // here, and any Throwable is logged instead of rethrown.
                    imageDelegate.getParcelCaptures(parcelId).blockingGet()
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }
    }
}
