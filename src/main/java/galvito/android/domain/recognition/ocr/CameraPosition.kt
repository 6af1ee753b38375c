/*
 * Which camera a frame came from; FrameMetadata defaults to BACK.
 */
package galvito.android.domain.recognition.ocr

enum class CameraPosition {
    FRONT,
    BACK
}
