package galvito.android.modules.scan.model

import androidx.camera.core.ImageProxy

import com.galvito.mobile_utils.image.FrameMetadata

/**
 * A single camera frame together with its metadata.
 */
internal class FrameMetaData(
    /**
     * The camera frame.
     */
    val frame: ImageProxy,

    /**
     * Metadata describing this frame.
     */
    val meta: FrameMetadata
)
