/*
 * Enumerates three capture kinds: plain capture, barcode and tracking.
 */
package galvito.android.modules.outbounds.intents.log

internal enum class CaptureRequest {
    CAPTURE,
    BARCODE,
    TRACKING
}
