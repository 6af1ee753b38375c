/*
 * Turns a decoded Bitmap into a CameraX ImageProxy backed by an android.media.Image with three
 * planes: a full-size luma plane computed once from the pixels, and two quarter-size chroma planes
 * that share one buffer of neutral 128s. The proxy's planes wrap the Image's planes, and each
 * buffer read hands out a fresh duplicate, so consumers never move each other's position.
 */
package galvito.android.testing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.nio.ByteBuffer

/**
 * A camera frame made from an image file (test resource), as CameraX hands it to
 * BaseScanFragment.analyze: a YUV_420_888 ImageProxy whose Y plane is the picture's grey image.
 */
class CameraFrame(private val bitmap: Bitmap) : ImageProxy {

    private val width = bitmap.width
    private val height = bitmap.height
    /**
     * Luma per pixel is the weighted sum with weights 299, 587 and 114 per thousand; pure red
     * (255, 0, 0) gives 76245 / 1000 = 76, and white gives 255, stored as the byte -1.
     */
    private val luma = ByteBuffer.wrap(ByteArray(width * height).also { bytes ->
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        pixels.forEachIndexed { i, c ->
            bytes[i] = ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
        }
    })
    /**
     * The value 128 means zero colour difference in YUV, so the frame reads as grey; a 640×480
     * picture gives 76800 bytes, shared by the U and V planes.
     */
    private val chroma = ByteBuffer.wrap(ByteArray(width * height / 4) { 128.toByte() })
    private var crop = Rect(0, 0, width, height)

    private fun plane(buffer: ByteBuffer, stride: Int) = object : Image.Plane() {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer.duplicate()
    }

    private val image = object : Image() {
        // Row strides of width and width / 2 with a pixel stride of 1 describe tightly packed
        // planes, with chroma at half resolution in each direction.
        private val planes = arrayOf(plane(luma, width), plane(chroma, width / 2), plane(chroma, width / 2))
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = this@CameraFrame.width
        override fun getHeight() = this@CameraFrame.height
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(*planes)
        override fun close() {}
    }

    override fun close() {}
    override fun getCropRect() = crop
    /**
     * A null rectangle resets the crop to the whole frame.
     */
    override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getHeight() = height
    override fun getWidth() = width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = image.planes.map { p ->
        object : ImageProxy.PlaneProxy {
            override fun getRowStride() = p.rowStride
            override fun getPixelStride() = p.pixelStride
            override fun getBuffer(): ByteBuffer = p.buffer
        }
    }.toTypedArray()
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = 0L
        override fun getRotationDegrees() = 0
        override fun getSensorToBufferTransformMatrix() = Matrix()
        override fun populateExifData(exifBuilder: ExifData.Builder) {}
    }
    override fun getImage(): Image = image
    /**
     * An immutable copy, so the caller cannot alter the frame's source bitmap.
     */
    override fun toBitmap(): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)

    companion object {
        /** The frame of an image file on the test class path, e.g. "labels/parcel-label.png". */
        fun of(resource: String): CameraFrame = CameraFrame(
            CameraFrame::class.java.classLoader!!.getResourceAsStream(resource).use { BitmapFactory.decodeStream(it) }
        )
    }
}
