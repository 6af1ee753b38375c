/*
 * Names the three kinds of capture the outbound log flow can request.
 */
package galvito.android.modules.outbounds.mvi.log

enum class CaptureRequest {
    CAPTURE,
    BARCODE,
    TRACKING;
}
