package com.galvito.recognition.ml

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import timber.log.Timber

object ImageProxyUtils {

    /**
     * The frame as an upright bitmap: converted by CameraX, then turned by the frame's rotation.
     * Null when the frame cannot be converted, e.g. an unsupported format or a closed image.
     */
    fun getBitmap(imageProxy: ImageProxy): Bitmap? {
        return try {
            val bitmap = imageProxy.toBitmap()
            val rotation = imageProxy.imageInfo.rotationDegrees
            if (rotation == 0) {
                bitmap
            } else {
                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not convert the camera frame")
            null
        }
    }
}
