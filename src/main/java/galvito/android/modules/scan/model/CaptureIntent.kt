/*
 * Names five scan intents, from plain capture through to STOP.
 */
package galvito.android.modules.scan.model

enum class CaptureIntent {
    CAPTURE,

    BARCODE,

    OCR,

    MULTI,

    STOP
}
