/*
 * Picks a courier from OCR text lines and returns it through a Single that emits a Result. It
 * first fuzzy-matches each keyword of the couriers map (name to id) against every line and keeps
 * the best ratio above 80. If that best score is under 90, it parses lines longer than nine
 * characters with TrackingNumber and takes the first courier it recognizes. An exception is
 * reported and turned into a failed Result, so subscribers get a success signal in every case.
 */
package galvito.android.domain.recognition

import android.content.Context
import com.galvito.tracking.TrackingNumber
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import me.xdrop.fuzzywuzzy.FuzzySearch
import timber.log.Timber

@Singleton
class CourierRecognition @Inject constructor(private val context: Context) {

    /**
     * Pairs the courier id with its name; the name comes from a couriers key or from the tracking
     * parser's courierName.
     */
    data class CourierDetectionResult(
        val courierId: Int,
        val courierName: String
    )

    /**
     * The work runs lazily on the subscribing thread, since no scheduler is set here. Keywords are
     * lowercased but lines are not, so uppercase OCR text scores lower.
     */
    fun findCourier(orcLines: List<String>): Single<Result<CourierDetectionResult>> {
        return Single.create<Result<CourierDetectionResult>> {
            Timber.i("finding courier and tracking number")

            // Compute scores for couriers keywords
            var maxCourierScore = 0F
            // These stay null when no keyword scores over 80 and no tracking number is recognized,
            // which leads to the failure branch.
            var maxCourierId: Int? = null
            var maxCourierName: String? = null

            couriers.forEach { item ->
                val matchString = item.key.lowercase(Locale.ROOT)

                orcLines.indices.forEach { index ->
                    val currentScore = FuzzySearch.ratio(matchString, orcLines[index]).toFloat()

                    // The strict comparisons mean a score must exceed 80, and a tie keeps the
                    // earlier match; if two lines both score 85, the first one is kept.
                    if (currentScore > maxCourierScore && currentScore > 80F) {
                        maxCourierScore = currentScore
                        maxCourierId = item.value
                        maxCourierName = item.key
                    }
                }
            }

            Timber.i("Max ocr courier score: $maxCourierName $maxCourierId $maxCourierScore")

            // Either courier keywords not found or bad match
            if (maxCourierScore < 90F) {
                // Fall back to tracking number based courier recognition
                for (textLine in orcLines.filter { it.length > 9 }) {
                    // The fallback also runs after a keyword match scoring 81 to 89. A recognized
                    // tracking number replaces that match; otherwise the keyword courier is kept.
                    // For example, a score of 85 with no parse returns the keyword courier.
                    val trackingNumber = TrackingNumber.parse(context, textLine)

                    if (trackingNumber.isCourierRecognized) {
                        Timber.i("courier line result: ${trackingNumber.courierName}")
                        maxCourierName = trackingNumber.courierName
                        // If the parser's name is not a key in courierMapping, the id becomes
                        // null, replacing any keyword id, and the result is a failure even though
                        // a name is set.
                        maxCourierId = courierMapping[trackingNumber.courierName]

                        Timber.i("OCR tracking number detected : $maxCourierName $maxCourierScore")

                        // The first recognized line wins, and later lines are not parsed.
                        break
                    }
                }
            }

            // The !! below is required because these locals are changed inside a lambda, which
            // blocks smart casts.
            if (maxCourierId == null || maxCourierName == null) {
                it.onSuccess(Result.failure(Error("Courier not detected")))
            } else {
                it.onSuccess(
                    Result.success(
                        CourierDetectionResult(
                            maxCourierId!!,
                            maxCourierName!!
                        )
                    )
                )
            }
        }.onErrorReturn {
            // Exceptions thrown inside create, such as from parsing, are reported here before
            // being wrapped.
            reportError(it)
            Result.failure(it)
        }
    }

    /**
     * In these patterns every character may be followed by whitespace, so a number split by OCR
     * still fits, and named groups mark parts such as SerialNumber and CheckDigit.
     */
    companion object {
        private const val TRACKING_NUMBER_AMAZON_LOGISTICS =
            "\\s*T\\s*B\\s*A\\s*(?<SerialNumber>([0-9]\\s*){12,12})\\s*"
        private const val TRACKING_NUMBER_DHL_AIR =
            "\\s*(?<SerialNumber>([0-9]\\s*){10})(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_DHL_EXPRESS =
            "\\s*(?<SerialNumber>([0-9]\\s*){9})(?<CheckDigit>([0-9]\\s*))"
        private const val TRACKING_NUMBER_FEDEX_EXPRESS =
            "\\s*(?<SerialNumber>([0-9]\\s*){11})(?<CheckDigit>[0-9]\\s*)"
        /**
         * 100 plus 2, 10, 5, 13 and 1 digits gives 34 digits in total.
         */
        private const val TRACKING_NUMBER_FEDEX_EXPRESS_34 =
            "\\s*1\\s*0\\s*0\\s*[0-9]\\s*[0-9]\\s*([0-9]\\s*){10}(?<DestinationZip>([0-9]\\s*){5})(?<SerialNumber>([0-9]\\s*){13})(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_FEDEX_SMART_GROUND =
            "\\s*(?<SerialNumber>([0-9]\\s*){14})(?<CheckDigit>([0-9]\\s*))"
        private const val TRACKING_NUMBER_FEDEX_SMART_GROUND_18 =
            "\\s*(?<ShippingContainerType>([0-9]\\s*){2})(?<SerialNumber>([0-9]\\s*){15})(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_FEDEX_SMART_GROUND_22 =
            "\\s*(?<ApplicationIdentifier>9\\s*6\\s*)(?<SCNC>([0-9]\\s*){2})(?<ServiceType>([0-9]\\s*){3})(?<SerialNumber>(?<ShipperId>([0-9]\\s*){7})(?<PackageId>([0-9]\\s*){7}))(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_FEDEX_SMART_GROUND_GSN =
            "\\s*(?<ApplicationIdentifier>9\\s*6\\s*)(?<SCNC>([0-9]\\s*){2})([0-9]\\s*){5}(?<GSN>([0-9]\\s*){10})[0-9]\\s*(?<SerialNumber>([0-9]\\s*){13})(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_FEDEX_SMART_POST =
            "\\s*(?<ApplicationIdentifier>9\\s*2\\s*)?(?<SerialNumber>(?<ServiceType>([0-9]\\s*){3})(?<ShipperId>([0-9]\\s*){9})(?<PackageId>([0-9]\\s*){7}))(?<CheckDigit>([0-9]\\s*))"
        private const val TRACKING_NUMBER_ONTRACK =
            "\\s*C\\s*(?<SerialNumber>([0-9]\\s*){13})(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_S10 =
            "\\s*(?<ServiceType>([A-Z]\\s*){2})(?<SerialNumber>([0-9]\\s*){8})(?<CheckDigit>([0-9]\\s*))(?<CountryCode>([A-Z]\\s*){2})"
        /**
         * 1Z followed by 6, 2 and 7 alphanumerics and one check character gives 18 characters.
         */
        private const val TRACKING_NUMBER_UPS =
            "\\s*1\\s*Z\\s*(?<SerialNumber>(?<ShipperId>(?:[A-Z0-9]\\s*){6,6})(?<ServiceType>(?:[A-Z0-9]\\s*){2,2})(?<PackageId>(?:[A-Z0-9]\\s*){7,7}))(?<CheckDigit>[A-Z0-9]\\s*)"
        private const val TRACKING_NUMBER_USPS =
            "\\s*(?<SerialNumber>(?<ServiceType>([0-9]\\s*){2})(?<ShipperId>([0-9]\\s*){9})(?<PackageId>([0-9]\\s*){8}))(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_USPS_34 =
            "\\s*(?<RoutingApplicationId>4\\s*2\\s*0\\s*)(?<DestinationZip>([0-9]\\s*){5})(?<RoutingNumber>([0-9]\\s*){4})(?<SerialNumber>(?<ApplicationIdentifier>9\\s*[2345]\\s*)?(?<ShipperId>([0-9]\\s*){8})(?<PackageId>([0-9]\\s*){11}))(?<CheckDigit>[0-9]\\s*)"
        private const val TRACKING_NUMBER_USPS_91 =
            "\\s*(?:(?<RoutingApplicationId>4\\s*2\\s*0\\s*)(?<DestinationZip>([0-9]\\s*){5}))?(?<SerialNumber>(?<ApplicationIdentifier>9\\s*[12345]\\s*)?(?<SCNC>([0-9]\\s*){2})(?<ServiceType>([0-9]\\s*){2})(?<ShipperId>([0-9]\\s*){8})(?<PackageId>([0-9]\\s*){11}|([0-9]\\s*){7}))(?<CheckDigit>[0-9]\\s*)"
    }
}
