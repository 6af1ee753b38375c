/*
 * Pairs a parcel id with a scan step mode, defaulting to manual barcode entry.
 */
package galvito.android.modules.collection.model

import galvito.android.modules.scan.model.ScanStepMode

data class ParcelModeModel(
    val parcelId: String,
    val mode: ScanStepMode = ScanStepMode.BARCODE_MANUAL,
)
