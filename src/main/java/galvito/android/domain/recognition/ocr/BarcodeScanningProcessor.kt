/*
 * Runs ML Kit barcode detection on frames that VisionProcessorBase supplies, and the base class
 * turns the returned Task into the Single result. The scanner client is closed in stop() and
 * replaced in start(), so start() has to run after stop() before the next frame.
 */
package galvito.android.domain.recognition.ocr

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import galvito.android.utils.logging.reportError
import java.io.IOException

class BarcodeScanningProcessor : VisionProcessorBase<List<Barcode>>() {
    private var detector: BarcodeScanner =
        BarcodeScanning.getClient()

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return detector.process(image)
    }

    override fun stop() {
        try {
            detector.close()
        } catch (e: IOException) {
            reportError(e)
        }
    }

    override fun start() {
        // Replaces the client that stop() closed.
        detector = BarcodeScanning.getClient()
    }
}
