/*
 * Converts a raw NV21 camera frame into an ML Kit InputImage, runs the subclass's detector on it,
 * and emits the decoded bitmap together with the detector output as one OcrResultModel. Two
 * chained Singles do this. The first decodes the bytes through BitmapUtils and fails with
 * NullPointerException when decoding gives null. flatMap then builds the InputImage with a freshly
 * computed rotation and passes it to detectInVisionImage, which bridges the Task listeners to an
 * Rx emitter. Subclasses provide only detectInImage; start and stop do nothing here.
 */
package galvito.android.domain.recognition.ocr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageFormat
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import galvito.android.domain.models.arrival.OcrResultModel
import galvito.android.utils.DateUtils
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.image.CameraUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber

abstract class VisionProcessorBase<T> : VisionImageProcessor<T> {
    override fun start() {

    }

    /**
     * Frame data will be placed within [com.google.mlkit.vision.common.InputImage]
     * The rotation value must be specified e.g. {0, 90, 180, 270}.
     */

    override fun process(
        data: ByteArray,
        frameMetadata: FrameMetadata,
        activity: Activity
    ): Single<OcrResultModel<T>> {

        return Single.create { emitter: SingleEmitter<Bitmap> ->
            val date = DateUtils.currentUtcDate
            Timber.v("vision process started $date")

            val bitmap = BitmapUtils.getBitmapFromArray(data, frameMetadata, activity)

            if (bitmap != null)
                emitter.onSuccess(bitmap)
            else
                emitter.onError(NullPointerException())
        }.flatMap { t: Bitmap? ->


            var cameraId = CameraUtils.getCameraId(frameMetadata.cameraFacing).toString()

            // The rotation given to ML Kit comes from the camera id and the activity, not from the
            // metadata's rotation field.
            val rotation = CameraUtils.getRotationCompensation(
                cameraId,
                activity,
                frameMetadata.cameraFacing
            )

            // ML Kit reads the raw bytes here, not the decoded bitmap, so width and height must
            // describe the NV21 layout of data.
            val image = InputImage.fromByteArray(
                data,
                frameMetadata.width,
                frameMetadata.height,
                rotation,
                ImageFormat.NV21
            )


            // t is non-null because the first Single emits only a non-null bitmap.
            detectInVisionImage(t!!, image)
        }
    }

    // Bitmap input is not processed; the returned single never emits.
    override fun process(bitmap: Bitmap): Single<OcrResultModel<T>> {
        return Single.create  { emitter: SingleEmitter<OcrResultModel<T>> ->

        }
    }

    private fun detectInVisionImage(
        originalCameraImage: Bitmap,
        image: InputImage
    ): Single<OcrResultModel<T>> {
        // The Single ends only when the Task calls one of these listeners.
        return Single.create { emitter: SingleEmitter<OcrResultModel<T>> ->
            detectInImage(image)
                .addOnSuccessListener {
                    val date = DateUtils.currentUtcDate
                    Timber.v("OCR processing process completed $date")
                    emitter.onSuccess(
                        OcrResultModel(
                            originalCameraImage,
                            it
                        )
                    )
                }
                .addOnFailureListener {
                    emitter.onError(it)
                }
        }
    }

    /**
     * Subclasses return their detector's Task; it is run on the rotated NV21 image.
     */
    protected abstract fun detectInImage(image: InputImage): Task<T>
    override fun stop() {

    }


}
