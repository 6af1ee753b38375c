/*
 * Pairs a camera preview frame with its imported FrameMetadata; both are fixed at construction.
 */
package galvito.android.modules.scan.models

import galvito.android.domain.recognition.ocr.FrameMetadata
import io.fotoapparat.preview.Frame

class FrameMetaData(frame: Frame, meta: FrameMetadata) {
    val frame: Frame = frame
    val meta: FrameMetadata = meta
}
