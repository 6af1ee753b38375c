// Replacement for ML Kit's BarcodeScanner client interface (its AAR's scanner is native): the calls
// the app makes; BarcodeScanning.getClient() gives one backed by ZXing.
package com.google.mlkit.vision.barcode

import android.graphics.Matrix
import android.media.Image
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>
    fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<List<Barcode>>
    override fun close()
}
