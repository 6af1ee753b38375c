/*
 * Checks arrival's rules one at a time on components built by hand: the recipient matcher on OCR
 * lines, the barcode processor on an image frame, the tracking parser on raw strings and the main
 * reducer's billing gate. The tests run with a plain Application, so the app's own start-up does
 * not run, and no test depends on another's state.
 */
package galvito.android.arrival

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.recognition.algorithms.Levenshtein
import com.galvito.recognition.algorithms.MatchingAlgorithms
import com.galvito.recognition.algorithms.Sift4
import com.galvito.recognition.matcher.RecipientMatcher
import com.galvito.recognition.ml.BarcodeScanningProcessor
import com.galvito.recognition.ml.FrameRequestType
import com.galvito.recognition.ml.ImageFrame
import com.galvito.recognition.matcher.Sanitiser
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.tracking.TrackingService
import galvito.android.R
import galvito.android.modules.main.mvi.main.MainEffect
import galvito.android.modules.main.mvi.main.MainReducer
import galvito.android.modules.main.mvi.main.MainSideEffect
import galvito.android.modules.main.mvi.main.MainViewState
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.testing.CameraFrame
import galvito.android.testing.waitUntil
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import galvito.android.testing.AppTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The rules arrival rests on: recipient from label text, barcode reading, tracking numbers, the billing gate. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArrivalRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun labelTextMatchesTheNamedRecipient() {
        val sanitiser = Sanitiser(Locale.UK)
        val matcher = RecipientMatcher(MatchingAlgorithms(Levenshtein(), Sift4()), sanitiser)
        val recipients = listOf(
            sanitiser.sanitiseRecipient("amelia", "Amelia", "Hart", null, "Flat 12"),
            sanitiser.sanitiseRecipient("ben", "Ben", "Okafor", "Benji", "Flat 7"),
            sanitiser.sanitiseRecipient("chloe", "Chloe", "Dubois", null, "Flat 3"),
        )
        // OCR lines come lowercased from the scan (BaseScanViewModel.scanOcr).
        val label = listOf("royal mail tracked 48", "ben okafor", "flat 7 harbour point", "41 quay road")

        // blockingGet makes the test wait for the asynchronous match result.
        val matches = matcher.matchTenant(label, recipients).blockingGet()

        assertEquals("ben", matches.first().id)
        // Reading matches[1] needs at least two scored recipients, and Ben must lead strictly, not
        // tie.
        assertTrue(matches.first().score > matches[1].score)
        // No OCR lines give no matches rather than an error.
        assertTrue(matcher.matchTenant(emptyList(), recipients).blockingGet().isEmpty())
        // A care-of line is split, so the named recipient's room on the next line still counts.
        val careOf = matcher.matchTenant(listOf("parcel co ben okafor", "flat 7"), recipients).blockingGet().first()
        assertEquals("ben", careOf.id)
        assertTrue("score ${careOf.score}", careOf.score > 0.9)
    }

    @Test
    fun barcodeOfACameraFrameIsReadByTheScanAnalysis() {
        val frame = ImageFrame(
            imageProxy = CameraFrame.of("labels/parcel-label.png"),
            requestType = FrameRequestType.BARCODE,
            count = AtomicInteger(0),
            closed = AtomicBoolean(false),
        )

        // ML Kit answers on the main thread: idle it until the result is in.
        val read = BarcodeScanningProcessor().process(frame).test()
        waitUntil("the barcode") { read.values().isNotEmpty() }

        // single() demands exactly one emission, and its list must hold exactly one barcode,
        // compared by its raw value.
        assertEquals(listOf("1Z999AA10123456784"), read.values().single().result.map { it.rawValue })
    }

    @Test
    fun trackingNumbersAreParsedByCourierRules() {
        val tracking = TrackingService(context)

        // Lowercase input with spaces comes back upper-cased and joined into one number.
        val ups = tracking.parse("1z 999 aa1 0123 4567 84")
        assertEquals("UPS", ups.courierName)
        assertEquals("1Z999AA10123456784", ups.trackingNumber)
        // An S10 identifier checks its ninth digit: the digits 1 to 8 weighted 8,6,4,2,3,5,9,7 sum
        // to 204, 204 mod 11 is 6, and 11 minus 6 gives the 5 in RR123456785GB.
        assertTrue(tracking.parse("RR123456785GB").isS10)
        // A wrong check digit is no UPS number.
        assertFalse(tracking.parse("1Z999AA10123456785").courierName == "UPS")
        // A string that fits no courier's pattern is not recognised.
        assertFalse(tracking.parse("HELLO").isCourierRecognized)
    }

    @Test
    fun billingGateBlocksArrivalWhenLimitedOrOverdue() = runBlocking {
        val reducer = MainReducer(context, FeatureFlags(SharedPreferencesHelper(context), RemoteConfigHelper()))
        // Each call runs the reducer from a fresh state and keeps only the side effect.
        suspend fun open(limit: Boolean, overdue: Boolean) =
            reducer.reduce(MainViewState(), MainEffect.ProcessedOpenArrival(limit, overdue, "t-101-ben")).sideEffect

        // With both flags set, the parcel-limit message is the one shown, not the payment one.
        assertEquals(MainSideEffect.ErrorNotification(context.getString(R.string.billing_exceeded_parcel_limit)), open(true, true))
        assertEquals(MainSideEffect.ErrorNotification(context.getString(R.string.billing_payment_required)), open(false, true))
        // With neither flag set, the side effect is a navigation to handoff that passes the
        // recipient id through unchanged.
        val direction = ((open(false, false) as MainSideEffect.Navigate).navigation as NavigationEffect.Direction).direction
        assertEquals(R.id.action_arrival_to_handoff, direction.actionId)
        assertEquals("t-101-ben", direction.arguments.getString("recipient"))
    }
}
