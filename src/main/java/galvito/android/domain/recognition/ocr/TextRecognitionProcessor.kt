/*
 * Runs ML Kit Latin-script text recognition on frames that VisionProcessorBase supplies, and the
 * base class wraps the returned Task in a Single. The recognizer is closed in stop() and rebuilt
 * with default options in start(), so start() must follow stop() before more frames are processed.
 */
package galvito.android.domain.recognition.ocr

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import galvito.android.utils.logging.reportError
import java.io.IOException

/** Processor for the text recognition.  */
class TextRecognitionProcessor : VisionProcessorBase<Text>() {
    private var detector: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    override fun detectInImage(image: InputImage): Task<Text> {
        return detector.process(image)
    }

    override fun stop() {
        try {
            detector.close()
        } catch (e: IOException) {
            // Only an IOException from close is caught and reported, so it does not propagate out
            // of stop().
            reportError(e)
        }
    }

    override fun start() {
        detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }
}
