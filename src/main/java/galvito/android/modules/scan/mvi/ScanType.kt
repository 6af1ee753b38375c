/*
 * Scan mode that ScanReducer stores in ScanViewState on Setup.
 */
package galvito.android.modules.scan.mvi

enum class ScanType {
    CAPTURE,
    BARCODE
}
