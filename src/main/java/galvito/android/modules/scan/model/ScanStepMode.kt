package galvito.android.modules.scan.model

/**
 * Each target comes in a manual-entry variant and a camera variant.
 */
enum class ScanStepMode {
    TENANT_MANUAL,

    TENANT_CAMERA,

    /** Manually entering a barcode. */
    BARCODE_MANUAL,

    /** Scanning a barcode via the camera. */
    BARCODE_CAMERA,
}
