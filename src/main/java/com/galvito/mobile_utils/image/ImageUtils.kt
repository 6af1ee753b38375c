/*
 * Helpers for camera frames, parcel photos and drawables. An NV21 frame becomes a Bitmap through
 * an in-memory JPEG and is then rotated and mirrored using the camera's sensor orientation. Photos
 * are stored as PNG under filesDir/galvito by type and id. getFile and deleteImage rebuild the
 * same name, so all three must stay in step. Drawable helpers inflate vectors, tint them, or
 * render them to bitmaps.
 */
package com.galvito.mobile_utils.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.YuvImage
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.StatFs
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

object ImageUtils {

    private const val FILE_FORMAT = "png"
    private const val PHOTO_FILE_LOCATION = "galvito"


    /**
     * Reads data as an NV21 frame of the metadata's width and height and compresses it to JPEG at
     * quality 90. It decodes that JPEG and rotates it. Any exception, including a null decode
     * hitting the !!, is logged and gives null.
     */
    fun getBitmapFromArray(
        data: ByteArray,
        metadata: FrameMetadata,
        activity: Activity
    ): Bitmap? {
        return try {
            val image = YuvImage(
                data,
                ImageFormat.NV21,
                metadata.width,
                metadata.height,
                null
            )
            val stream = ByteArrayOutputStream()

            image.compressToJpeg(
                Rect(0, 0, metadata.width, metadata.height),
                90,
                stream
            )

            val bmp =
                BitmapFactoryInstrumentation.decodeByteArray(
                    stream.toByteArray(),
                    0,
                    stream.size()
                );

            stream.close()

            rotateBitmap(bmp!!, metadata.cameraFacing, activity)
        } catch (e: Exception) {
            Timber.e(e, "VisionProcessorBase")
            null
        }
    }

    /**
     * The legacy camera index for the facing is passed as a string to the camera2 lookup. For a
     * back camera with sensor 90 in device rotation 90, the angle is (90 - 90 + 360) % 360 = 0.
     */
    private fun rotateBitmap(
        bitmap: Bitmap,
        cameraFacing: CameraPosition,
        activity: Activity
    ): Bitmap {
        val matrix = Matrix()

        val cameraId = CameraUtils.getCameraId(cameraFacing)

        matrix.postRotate(
            CameraUtils.getRotationCompensation(
                cameraId.toString(),
                activity,
                cameraFacing
            ).toFloat()
        )

        val rotatedBitmap = if (cameraFacing == CameraPosition.BACK) {
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } else {
            /*
               Front camera output is mirrored, to fix it, we mirror again on the X axis
            */
            matrix.postScale(-1f, 1f);

            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        // createBitmap can return the source itself when nothing changes, so only a separate
        // source is recycled.
        if (bitmap != rotatedBitmap) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        return rotatedBitmap
    }

    /**
     * Free space is rounded down to whole MiB. For example, 4096-byte blocks times 5000 free
     * blocks is 20,480,000 bytes, giving 19, which passes the default 10.
     */
    fun checkStorageSpaceAvailable(context: Context, megRequired: Int = 10): Boolean {
        val stat = StatFs(context.filesDir.path)
        val megAvailable = (stat.blockSizeLong * stat.availableBlocksLong) / (1024 * 1024)
        Timber.v("Meg avail: $megAvailable, required: $megRequired")
        return megAvailable >= megRequired
    }

    /**
     * Fits the bitmap into 720 by 1280 and encodes it with the PNG format chosen below, then
     * writes it as a parcel photo and returns the path. A null bitmap leaves the buffer empty, so
     * an empty file is written.
     */
    fun storeParcelImage(parcelId: String, bitmap: Bitmap?, context: Context): String {

        val bitmapToParcelImage = bitmap?.let { resizeBitmap(it, 720, 1280) }
        val bos = ByteArrayOutputStream()
        bitmapToParcelImage?.compress(compressionMethod(), 80, bos)
        val byteArray = bos.toByteArray()

        return storeImage(PhotoType.PHOTO_TYPE_PARCEL, byteArray, parcelId, context).first
    }

    /**
     * For example, 1000 by 1000 has ratio 1, above 0.5625, so it becomes 720 by 720. 500 by 2000
     * has ratio 0.25 and becomes 320 by 1280. Smaller images are scaled up too.
     */
    private fun resizeBitmap(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var w = maxWidth
        var h = maxHeight

        val ratioBitmap = image.width.toFloat() / image.height.toFloat()

        // Images wider than the max box keep the max width, the others keep the max height
        if (ratioBitmap > maxWidth.toFloat() / maxHeight.toFloat()) {
            h = (w / ratioBitmap).toInt()
        } else {
            w = (h * ratioBitmap).toInt()
        }

        return Bitmap.createScaledBitmap(image, w, h, true)
    }

    fun storeImage(
        type: PhotoType,
        byteArray: ByteArray,
        id: String,
        context: Context
    ): Pair<String, File> {
        // Files are named <TYPE>_<id>_.png under filesDir/galvito, e.g.
        // PHOTO_TYPE_PARCEL_42_.png.
        val dir = File(context.filesDir, PHOTO_FILE_LOCATION)
        // Creates the folder on first use.
        if (!dir.exists()) { dir.mkdirs() }

        // The type part is the enum constant's name, not the string passed to it. An existing file
        // with this name is overwritten.
        val imageOutputFile = File(dir, "${type}_" + id + "_." + FILE_FORMAT)
        Timber.i("Image absolutePath ${imageOutputFile.absolutePath}")
        val fos = FileOutputStream(imageOutputFile.absoluteFile)
        fos.write(byteArray)
        fos.close()

        return Pair(imageOutputFile.absolutePath, imageOutputFile)
    }

    /**
     * isScoped picks the app's filesDir folder or the same folder name under the external storage
     * root. The name pattern matches storeImage, and a missing file is simply not deleted.
     */
    fun deleteImage(type: PhotoType, id: String, isScoped: Boolean, context: Context) {
        val imageParentDir = if (isScoped)
            File(context.filesDir, PHOTO_FILE_LOCATION)
        else
            File(Environment.getExternalStorageDirectory(), PHOTO_FILE_LOCATION)

        val imageToDelete = File(imageParentDir, "${type}_" +  id + "_." + FILE_FORMAT)
        imageToDelete.delete()
    }

    /**
     * Only builds the path; the file may not exist.
     */
    fun getFile(
        id: String,
        type: PhotoType,
        context: Context
    ): File {
        return File(File(context.filesDir, PHOTO_FILE_LOCATION), "${type}_" + id + "_." + FILE_FORMAT)
    }

    /**
     * Returns null when the resource cannot be inflated as a vector.
     */
    @SuppressLint("NewApi")
    fun getDrawable(context: Context, drawableResId: Int): Drawable? {

        return VectorDrawableCompat.create(context.resources, drawableResId, context.theme)
    }

    /**
     * colorFilter is a color resource id. SRC_IN keeps the drawable's shape and replaces its
     * color.
     */
    fun getDrawable(context: Context, drawableResId: Int, colorFilter: Int): Drawable {

        val drawable = getDrawable(context, drawableResId)!!

        val color = ResourcesCompat.getColor(context.resources, colorFilter, null)
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    /**
     * Renders at the drawable's intrinsic size, which must be positive for createBitmap.
     */
    @SuppressLint("NewApi")
    fun getBitmap(context: Context, drawableId: Int): Bitmap {
        val drawable = getDrawable(context, drawableId)!!

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Removes the galvito folder under the external storage root and everything in it.
     */
    fun wipeImages() {
        File(Environment.getExternalStorageDirectory(), PHOTO_FILE_LOCATION).deleteRecursively()
    }

    /**
     * Single place choosing PNG, which the fixed .png file names rely on.
     */
    fun compressionMethod(): Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
}
