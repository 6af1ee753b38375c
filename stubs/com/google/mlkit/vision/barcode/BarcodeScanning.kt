// Replacement for ML Kit's BarcodeScanning (its decoder is native code): decodes with ZXing
// (com.google.zxing:core) and answers with ML Kit's own Barcode objects.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Decodes on one background thread per client with ZXing's multi-barcode reader, trying harder,
 * and a second time on the frame turned a quarter if the first pass finds nothing. Unlike ML Kit,
 * rotationDegrees, the matrix and the InputImage's rotation are ignored, and the value type is
 * always TYPE_TEXT, with every structured field (URL, Wi-Fi, contact and the others) null. Corner
 * points and the bounding box come from ZXing's result points, so for QR codes they mark finder
 * patterns rather than the code's true corners. Formats missing from FORMATS become
 * FORMAT_UNKNOWN. A byte-buffer image is read as if its rows were exactly width bytes apart.
 */
object BarcodeScanning {

    @JvmStatic
    fun getClient(): BarcodeScanner = ZxingBarcodeScanner()

    private class ZxingBarcodeScanner : BarcodeScanner {

        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private val hints = mapOf(DecodeHintType.TRY_HARDER to true)

        override fun process(image: InputImage): Task<List<Barcode>> = decodeLater {
            image.bitmapInternal?.let { luminanceOf(it) }
                ?: image.mediaImage?.let { luminanceOf(it) }
                ?: luminanceOf(image.byteBuffer ?: error("The image has no pixels"), image.width, image.height, image.width)
        }

        override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<List<Barcode>> =
            decodeLater { luminanceOf(image) }

        override fun close() {
            executor.shutdown()
        }

        /** Decodes off the caller's thread, like ML Kit; finding nothing gives an empty list. */
        private fun decodeLater(source: () -> LuminanceSource): Task<List<Barcode>> {
            val completion = TaskCompletionSource<List<Barcode>>()
            executor.execute {
                try {
                    val luminance = source()
                    // ML Kit finds 1D codes at any angle; ZXing reads along rows, so also try the
                    // frame turned a quarter.
                    val results = decode(luminance).ifEmpty { decode(turned(luminance)) }
                    completion.setResult(results.distinctBy { it.text to it.barcodeFormat }.map { Barcode(ZxingBarcode(it)) })
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            return completion.task
        }

        private fun decode(source: LuminanceSource): List<Result> = try {
            GenericMultipleBarcodeReader(MultiFormatReader())
                .decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints).toList()
        } catch (e: NotFoundException) {
            emptyList()
        }

        private fun turned(source: LuminanceSource): LuminanceSource {
            val (width, height) = source.width to source.height
            val pixels = source.matrix
            val turned = ByteArray(pixels.size)
            for (y in 0 until height) for (x in 0 until width) turned[x * height + (height - 1 - y)] = pixels[y * width + x]
            return PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false)
        }

        private fun luminanceOf(bitmap: Bitmap): LuminanceSource {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        }

        /** A YUV_420_888 camera frame: its Y plane is the grey image. */
        private fun luminanceOf(image: Image): LuminanceSource {
            val plane = image.planes[0]
            return luminanceOf(plane.buffer, image.width, image.height, plane.rowStride)
        }

        private fun luminanceOf(buffer: ByteBuffer, width: Int, height: Int, rowStride: Int): LuminanceSource {
            // The last row of a plane may stop short of the stride.
            val bytes = ByteArray(rowStride * height)
            val view = buffer.duplicate().apply { rewind() }
            view.get(bytes, 0, minOf(view.remaining(), bytes.size))
            return PlanarYUVLuminanceSource(bytes, rowStride, height, 0, 0, width, height, false)
        }
    }

    private class ZxingBarcode(private val result: Result) : BarcodeSource {
        private val corners = result.resultPoints.orEmpty().filterNotNull()
            .map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()

        override fun getFormat(): Int = FORMATS[result.barcodeFormat] ?: Barcode.FORMAT_UNKNOWN
        override fun getValueType(): Int = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = corners.takeIf { it.isNotEmpty() }?.let { points ->
            Rect(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
        }
        override fun getCornerPoints(): Array<Point> = corners
        override fun getRawValue(): String = result.text
        override fun getDisplayValue(): String = result.text
        override fun getRawBytes(): ByteArray? = result.rawBytes
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
    }

    private val FORMATS = mapOf(
        BarcodeFormat.AZTEC to Barcode.FORMAT_AZTEC,
        BarcodeFormat.CODABAR to Barcode.FORMAT_CODABAR,
        BarcodeFormat.CODE_39 to Barcode.FORMAT_CODE_39,
        BarcodeFormat.CODE_93 to Barcode.FORMAT_CODE_93,
        BarcodeFormat.CODE_128 to Barcode.FORMAT_CODE_128,
        BarcodeFormat.DATA_MATRIX to Barcode.FORMAT_DATA_MATRIX,
        BarcodeFormat.EAN_8 to Barcode.FORMAT_EAN_8,
        BarcodeFormat.EAN_13 to Barcode.FORMAT_EAN_13,
        BarcodeFormat.ITF to Barcode.FORMAT_ITF,
        BarcodeFormat.PDF_417 to Barcode.FORMAT_PDF417,
        BarcodeFormat.QR_CODE to Barcode.FORMAT_QR_CODE,
        BarcodeFormat.UPC_A to Barcode.FORMAT_UPC_A,
        BarcodeFormat.UPC_E to Barcode.FORMAT_UPC_E,
    )
}
