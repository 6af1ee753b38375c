/*
 * Contract for recognisers that turn a camera frame or a bitmap into an OcrResultModel, delivered
 * as an Rx Single, with start and stop around use.
 */
package galvito.android.domain.recognition.ocr

import android.app.Activity
import android.graphics.Bitmap
import galvito.android.domain.models.arrival.OcrResultModel
import io.reactivex.Single

interface VisionImageProcessor<T> {
    fun process(
        data: ByteArray,
        frameMetadata: FrameMetadata,
        activity: Activity
    ): Single<OcrResultModel<T>>

    fun process(bitmap: Bitmap):Single<OcrResultModel<T>>

    fun start()
    fun stop()
}
