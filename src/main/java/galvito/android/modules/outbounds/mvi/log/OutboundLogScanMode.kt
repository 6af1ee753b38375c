/*
 * Two modes for scanning: by barcode or by tracking number.
 */
package galvito.android.modules.outbounds.mvi.log

enum class OutboundLogScanMode {
    BARCODE, TRACKING
}
