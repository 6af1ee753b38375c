/*
 * Two scan stages; OutboundLogScanState starts in CAPTURE.
 */
package galvito.android.modules.outbounds.mvi.log.scan

enum class ScanStage {
    CAPTURE,
    BARCODE
}
