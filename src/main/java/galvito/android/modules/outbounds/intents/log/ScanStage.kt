/*
 * Lists the two scan stages: CAPTURE, then BARCODE.
 */
package galvito.android.modules.outbounds.intents.log

enum class ScanStage {
    CAPTURE,
    BARCODE
}
