/*
 * Lists step modes pairing tenant or barcode entry with manual or camera input.
 */
package galvito.android.modules.scan.models

enum class ScanStepMode {
    TENANT_MANUAL,
    TENANT_CAMERA,
    BARCODE_MANUAL,
    BARCODE_CAMERA,
}
