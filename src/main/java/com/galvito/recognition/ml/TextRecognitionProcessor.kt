/*
 * Runs ML Kit Latin-script text recognition on camera images and returns the recognizer's task.
 * The transformation matrix is ignored, and start replaces the recognizer that stop closed.
 */
package com.galvito.recognition.ml

import android.graphics.Matrix
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.IOException

class TextRecognitionProcessor : VisionProcessorBase<Text>() {

  private var detector: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

  override fun detectInImage(image: InputImage, matrix: Matrix?): Task<Text> {
    return detector.process(image)
  }

  override fun stop() {
    try {
      // IOException failures on close are dropped quietly; other exceptions still reach the
      // caller.
      detector.close()
    } catch (e: IOException) {
    }
  }

  override fun start() {
    detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
  }
}
