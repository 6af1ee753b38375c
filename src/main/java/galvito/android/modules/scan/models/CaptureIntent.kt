/*
 * Enumerates the kinds of capture request, including a STOP value.
 */
package galvito.android.modules.scan.models

enum class CaptureIntent {
    CAPTURE,
    BARCODE,
    OCR,
    MULTI,
    STOP
}
