// Replacement for ML Kit's TextRecognition (its recogniser is native Android code): reads text with
// Debian's Tesseract (tesseract-ocr, English data) through tess4j and answers with ML Kit's Text.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.awt.image.BufferedImage
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel
import net.sourceforge.tess4j.Tesseract

/**
 * Reads text with Tesseract's English data from a fixed path on one background thread per client,
 * and ignores the recogniser options. Unlike ML Kit, the InputImage's rotation is not applied. The
 * result carries only the trimmed text of each non-empty block, joined by newlines, with no lines,
 * elements, bounding boxes or confidences.
 */
object TextRecognition {

    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = TesseractTextRecognizer()

    private class TesseractTextRecognizer : TextRecognizer {

        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private val tesseract = Tesseract().apply {
            setDatapath("/usr/share/tesseract-ocr/5/tessdata")
            setLanguage("eng")
        }

        /** Reads off the caller's thread, like ML Kit; an image without text gives empty Text. */
        override fun process(image: InputImage): Task<Text> {
            val completion = TaskCompletionSource<Text>()
            executor.execute {
                try {
                    val picture = image.bitmapInternal?.let { pictureOf(it) }
                        ?: image.mediaImage?.let { pictureOf(it.planes[0].buffer, it.width, it.height, it.planes[0].rowStride) }
                        ?: pictureOf(image.byteBuffer ?: error("The image has no pixels"), image.width, image.height, image.width)
                    val blocks = tesseract.getWords(picture, TessPageIteratorLevel.RIL_BLOCK)
                        .map { it.text.trim() }.filter { it.isNotEmpty() }
                    completion.setResult(Text(blocks.joinToString("\n"), blocks.map { Text.TextBlock(it) }))
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            return completion.task
        }

        override fun close() {
            executor.shutdown()
        }

        private fun pictureOf(bitmap: Bitmap): BufferedImage {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
                .apply { setRGB(0, 0, width, height, pixels, 0, width) }
        }

        /** A YUV frame's Y plane (the first rows of the buffer) is the grey image. */
        private fun pictureOf(buffer: ByteBuffer, width: Int, height: Int, rowStride: Int): BufferedImage {
            val view = buffer.duplicate().apply { rewind() }
            val row = ByteArray(width)
            return BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY).apply {
                for (y in 0 until height) {
                    view.position(y * rowStride)
                    view.get(row)
                    raster.setDataElements(0, y, width, 1, row)
                }
            }
        }
    }
}
