/*
 * Turns a bitmap or camera frame into one result delivered by a Single; the transformation matrix
 * is optional.
 */
package com.galvito.recognition.ml

import android.graphics.Bitmap
import android.graphics.Matrix
import io.reactivex.Single

interface VisionImageProcessor<T> {
  fun process(bitmap: Bitmap): Single<MlResultModel<T>>

  fun process(imageFrame: ImageFrame, matrix: Matrix? = null): Single<MlResultModel<T>>

  fun stop()

  fun start()
}
