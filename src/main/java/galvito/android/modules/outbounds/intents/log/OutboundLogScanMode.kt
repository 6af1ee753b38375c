/*
 * Distinguishes whether a scan reads barcodes or a tracking number.
 */
package galvito.android.modules.outbounds.intents.log

enum class OutboundLogScanMode {
    BARCODE, TRACKING
}
