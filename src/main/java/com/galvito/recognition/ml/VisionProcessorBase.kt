/*
 * Adapts ML Kit detection to RxJava. A camera frame's media image and rotation become an
 * InputImage, the subclass's detectInImage task runs on it, and the task's success or failure is
 * bridged into a Single that carries the result with a timestamp. Subclasses supply only
 * detectInImage, and start and stop do nothing here.
 */
package com.galvito.recognition.ml

import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import io.reactivex.Single
import java.time.Instant

abstract class VisionProcessorBase<T> : VisionImageProcessor<T> {

    override fun process(
        imageFrame: ImageFrame,
        matrix: Matrix?
    ): Single<MlResultModel<T>> {
        // Throws at once when the proxy has no backing media image, before any Single is built.
        val frameMediaImage = imageFrame.imageProxy.image ?: throw Error("Media image is null")
        return detectInVisionImage(
            InputImage.fromMediaImage(
                frameMediaImage,
                imageFrame.imageProxy.imageInfo.rotationDegrees
            ),
            matrix
        )
    }

    // Bitmap input is not processed; the returned Single never emits.
    override fun process(bitmap: Bitmap): Single<MlResultModel<T>> {
        return Single.create {
        }
    }

    private fun detectInVisionImage(
        image: InputImage,
        matrix: Matrix? = null
    ): Single<MlResultModel<T>> {
        return Single.create {
            // The task starts only when the Single is subscribed, and each subscription starts a
            // new detection.
            detectInImage(image, matrix)
                .addOnSuccessListener { detectionResults -> it.onSuccess(MlResultModel(null, detectionResults, Instant.now())) }
                .addOnFailureListener { e -> it.onError(e) }
        }
    }

    protected abstract fun detectInImage(
        image: InputImage,
        matrix: Matrix? = null
    ): Task<T>

    override fun start() {
    }

    override fun stop() {
    }
}
