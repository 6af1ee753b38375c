/*
 * Holds one parcel entry for tenant collection. Its id and sessionId are required, and every other
 * field defaults to null or false. Only collectionMode and selected are var, so callers can change
 * them in place.
 */
package galvito.android.modules.collection.tenantCollection.models

import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.scan.model.ScanStepMode

data class CollectParcelModel(
    val id: String,
    val sessionId: String,
    val ocrImage: PhotoStore? = null,
    val barcodeImage: PhotoStore? = null,
    val captureImage: PhotoStore? = null,
    val loggedInOnTime: String? = null,
    val courier: String? = null,
    val barcodes: Barcodes? = null,
    var collectionMode: ScanStepMode? = null,
    var selected: Boolean = false
)
