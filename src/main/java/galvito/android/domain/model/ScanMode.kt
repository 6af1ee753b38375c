/*
 * Chooses what a scan targets: parcels or barcodes.
 */
package galvito.android.domain.model

enum class ScanMode {
    PARCEL,
    BARCODE
}
