/*
 * Holds the size, rotation and facing of one camera frame, read only after it is built. The
 * constructor is private, so instances come only from the builder. Its setters each return the
 * builder for chaining, and build copies the current values.
 */
package com.galvito.mobile_utils.image

/** Describing a frame info. */
class FrameMetadata private constructor(
    val width: Int,
    val height: Int,
    val rotation: Int,
    val cameraFacing: CameraPosition
) {

    /** Builder of [FrameMetadata].  */
    class Builder {

        /**
         * Unset fields default to zero and the back camera.
         */
        private var width: Int = 0
        private var height: Int = 0
        private var rotation: Int = 0
        private var cameraFacing: CameraPosition = CameraPosition.BACK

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
            cameraFacing = facing
            return this
        }

        fun build(): FrameMetadata = FrameMetadata(width, height, rotation, cameraFacing)
    }
}
