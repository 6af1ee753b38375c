/*
 * Groups three barcode strings, any of which may be null.
 */
package galvito.android.modules.history.mvi.offline

data class Barcodes(
    val barcodeOne: String?,
    val barcodeTwo: String?,
    val barcodeThree: String?
)
