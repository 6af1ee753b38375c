/*
 * Recognizes a courier, and where possible a tracking number, from OCR text lines or barcode
 * values, using a caller-supplied map of courier name to id. The OCR path first fuzzy-matches
 * lines against courier names and only parses lines as tracking numbers when the best score is
 * below 90. The barcode path always parses. Either way, a courier name returned by the tracking
 * service is matched back against the map to find its id.
 */
package com.galvito.recognition.couriers

import com.galvito.tracking.TrackingNumber
import com.galvito.tracking.TrackingService
import javax.inject.Inject
import javax.inject.Singleton
import me.xdrop.fuzzywuzzy.FuzzySearch
import timber.log.Timber

@Singleton
class CourierRecognition @Inject constructor(private val trackingService: TrackingService) {
    companion object {
        /**
         * FuzzySearch.ratio scores from 0 to 100, and anything under this is never a match.
         */
        const val MIN_MATCH_SCORE = 80.0f
        /**
         * A name match at or above this score is accepted without parsing any tracking numbers.
         */
        const val OPTIMAL_MATCH_SCORE = 90.0f
    }

    /**
     * trackingNumber is filled only when a line parsed as a recognized tracking number.
     */
    data class CourierDetectionResult(val courierId: Int?, val courierName: String?, val trackingNumber: String?)

    fun findCourierFromOcrLines(ocrLines: List<String>, couriers: Map<String, Int>): Result<CourierDetectionResult> {
        try {
            Timber.i("finding courier and tracking number")
            // The triple is (score, name, id).
            var (maxOcrScore,courierName,courierId) = matchCourierBySimilarity(ocrLines, couriers)
            Timber.v("Max ocr courier score: $courierName $courierId $maxOcrScore")
            var trackingNumber :String? = null
            // For example, a best score of 85 goes on to parsing, while 92 returns at once with a
            // null tracking number.
            if(maxOcrScore < OPTIMAL_MATCH_SCORE) {
                // Weak name match: try to recognize the courier from a tracking number instead
                for (line in ocrLines.filter { it.length > 9 }) {
                    val number = trackingService.parse(line.uppercase())
                    if (number.isCourierRecognized) {
                        Timber.v("courier line result: ${number.courierName}")
                        trackingNumber = number.trackingNumber
                        courierName = number.courierName
                        Timber.v("OCR tracking number detected : $courierName $maxOcrScore")
                        break
                    }
                }
                // Maps the parser's name onto the map's spelling and id. If no key scores 80, the
                // id becomes null and the parser's name is kept.
                if (courierName != null) {
                    val lines = listOf(courierName)
                    val result = matchCourierBySimilarity(lines, couriers)
                    courierId = result.third
                    val matchedName = result.second
                    if (matchedName != null) courierName = matchedName
                }
            }
            // A name without an id still counts as success.
            return if(courierId==null && courierName==null) Result.failure(Error("Courier not detected"))
            else Result.success(CourierDetectionResult(courierId,courierName,trackingNumber))
        } catch (e: Error) {
            return Result.failure(Error("Courier not detected"))
        }
    }

    /**
     * Returns (trackingNumber, courierName, courierId). Unlike the OCR path, every line is parsed
     * as given, and a name the map can't match at 80 becomes null.
     */
    fun findCourierFromBarcodeLines(barcodeLines: List<String>, couriers: Map<String, Int>): Triple<String?, String?, Int?> {
        var courierName: String? = null
        var trackingNumber: String? = null
        for (line in barcodeLines) {
            val number: TrackingNumber = trackingService.parse(line)
            if (number.isCourierRecognized) {
                Timber.v("Courier line result: ${number.courierName}")
                trackingNumber = number.trackingNumber
                courierName = number.courierName
                Timber.v("OCR tracking number detected : $courierName")
                break
            }
        }
        var courierId: Int? = null
        if (courierName != null) {
            val lines = listOf(courierName)
            val result = matchCourierBySimilarity(lines, couriers)
            val (_, matchedName, matchedId) = result
            courierName = matchedName
            courierId = matchedId
        }
        return Triple(trackingNumber, courierName, courierId)
    }

    /**
     * Courier names and lines are both lowercased. A tie keeps the earlier pair in map order. With
     * no score of at least 80 the result is (0, null, null).
     */
    private fun matchCourierBySimilarity(lines: List<String>, couriers: Map<String, Int>): Triple<Float,String?,Int?>{
        var maxScore = 0.0f
        var matchedName: String? = null
        var matchedId: Int? = null
        for( (courier, courierId) in couriers) {
            lines.forEachIndexed { index, item ->
                val ocrScore = FuzzySearch.ratio(courier.lowercase(), item.lowercase()).toFloat()
                if(ocrScore> maxScore && ocrScore >= MIN_MATCH_SCORE){
                    maxScore = ocrScore
                    matchedName = courier
                    matchedId = courierId
                }
            }
        }
        return Triple(maxScore,matchedName,matchedId)
    }
}
