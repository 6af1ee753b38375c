/*
 * Carries a frame's size and camera facing from the camera code into VisionProcessorBase,
 * assembled through the chained Builder. A field that is never set keeps its default: zero width,
 * height and rotation, and the back camera. Values are not checked, so a frame left at zero size
 * is still built.
 */
package galvito.android.domain.recognition.ocr

/** Size, rotation and camera facing of a camera frame.  */
class FrameMetadata private constructor(
    val width: Int,
    val height: Int,
    val rotation: Int,
    val cameraFacing: CameraPosition
) {


    /**
     * Builder of [FrameMetadata].
     */
    class Builder {
        private var width = 0
        private var height = 0
        private var rotation = 0
        private var cameraFacing = CameraPosition.BACK
        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setRotation(rotation: Int): Builder {
            this.rotation = rotation
            return this
        }

        fun setCameraFacing(facing: CameraPosition): Builder {
            this.cameraFacing = facing
            return this
        }

        /**
         * Each call creates a new instance, so later setter calls on the builder do not change
         * frames already built.
         */
        fun build(): FrameMetadata {
            return FrameMetadata(width, height, rotation, cameraFacing)
        }
    }
}
