package galvito.android.modules.parcels.mvi

/**
 * What the next scanned barcode fills in on the parcel details screen.
 */
enum class BarcodeScanMode {
    /** The parcel's tracking number. */
    Tracking,

    /** The storage location, by its location barcode. */
    Location,
}
