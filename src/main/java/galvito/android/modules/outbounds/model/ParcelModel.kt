/*
 * Holds one parcel's data immutably; only the id is required, while courier, barcode, tracking
 * number and photo may be null.
 */
package galvito.android.modules.outbounds.model

import galvito.android.modules.base.state.PhotoStore

data class ParcelModel(
    val id: String,
    val courier: String?,
    val barcode: String?,
    val trackingNumber: String?,
    val photo: PhotoStore?
)
