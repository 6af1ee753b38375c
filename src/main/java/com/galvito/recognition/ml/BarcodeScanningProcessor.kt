/*
 * Feeds camera images to an ML Kit barcode scanner and returns its asynchronous task. Stop closes
 * the scanner and start builds a new one, so start must follow stop before detecting again.
 */
package com.galvito.recognition.ml

import android.graphics.Matrix
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

class BarcodeScanningProcessor : VisionProcessorBase<List<Barcode>>() {
  private var detector: BarcodeScanner = BarcodeScanning.getClient()
  override fun detectInImage(image: InputImage, matrix: Matrix?): Task<List<Barcode>> {

    // With a transformation matrix the scanner works on the raw media image
    val results = if (matrix == null) {
      detector.process(image)
    } else {
      // Needs an image built from a media image; otherwise the non-null assertion throws.
      detector.process(
        image.mediaImage!!,
        image.rotationDegrees,
        matrix
      )
    }

    return results
  }

  override fun stop() {
    try {
      detector.close()
    } catch (e: Throwable) {
      Timber.e(e)
    }
  }

  override fun start() {
    detector = BarcodeScanning.getClient()
  }

}
