/*
 * Checks three pieces the outbound screens depend on, run directly against a reducer or helper
 * inside Robolectric's plain Application. MainReducer turns a ProcessedOpenOutbound effect into a
 * side effect: an error notification when billing blocks logging, OpenOutbound otherwise.
 * CourierRecognition matches barcode lines against a site's courier map. OutboundCourierReducer
 * sets canEditCouriers from the pulled user's type and turns CannotDeleteDefault into an error
 * event.
 */
package galvito.android.outbounds

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galvito.analytics.AnalyticsService
import com.galvito.analytics.appcenter.AppcenterAnalyticsService
import com.galvito.analytics.clarity.ClarityAnalyticsService
import com.galvito.analytics.newrelic.NewrelicAnalyticsService
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.recognition.couriers.CourierRecognition
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.tracking.TrackingService
import galvito.android.R
import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.domain.model.users.UserTypeModel
import galvito.android.modules.main.mvi.main.MainEffect
import galvito.android.modules.main.mvi.main.MainReducer
import galvito.android.modules.main.mvi.main.MainSideEffect
import galvito.android.modules.main.mvi.main.MainViewState
import galvito.android.modules.outbounds.mvi.courier.CourierError
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierReducer
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierResult
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierViewState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import galvito.android.testing.AppTestRunner
import org.robolectric.annotation.Config

/** The rules the outbound jobs rest on: the billing gate before logging, the courier of a scanned barcode, who may edit couriers. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class OutboundRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun billingGateBlocksOutboundLoggingWhenLimitedOrOverdue() = runBlocking {
        val reducer = MainReducer(context, FeatureFlags(SharedPreferencesHelper(context), RemoteConfigHelper()))
        // A local suspend function, callable here because the test body runs in runBlocking. It
        // reduces a fresh state and keeps only the side effect.
        suspend fun open(limit: Boolean, overdue: Boolean) =
            reducer.reduce(MainViewState(), MainEffect.ProcessedOpenOutbound(limit, overdue)).sideEffect

        // The parcel-limit message is expected even though payment is also overdue, so the limit
        // takes precedence over the payment check.
        assertEquals(MainSideEffect.ErrorNotification(context.getString(R.string.billing_exceeded_parcel_limit)), open(true, true))
        assertEquals(MainSideEffect.ErrorNotification(context.getString(R.string.billing_payment_required)), open(false, true))
        // Only with neither flag set does the reducer open the outbound screen.
        assertEquals(MainSideEffect.OpenOutbound, open(false, false))
    }

    @Test
    fun trackingNumberOfAScannedBarcodeFindsTheSiteCourier() {
        // The site's couriers come keyed by lowercased name (OutboundLogInteractor); tracking names as "UPS".
        val found = CourierRecognition(TrackingService(context))
            .findCourierFromBarcodeLines(listOf("1Z999AA10123456784"), mapOf("dpd" to 2, "ups" to 5))

        // The result is a Triple of the matched line, the map key and that key's courier id, here
        // 5 for "ups" rather than 2 for "dpd".
        assertEquals(Triple("1Z999AA10123456784", "ups", 5), found)
    }

    @Test
    fun onlyOwnersAndAdminsEditCouriersAndTheDefaultOneStays() {
        // OutboundCourierReducer takes an AnalyticsService, built here from the NewRelic,
        // AppCenter and Clarity services on the test context.
        val analytics = AnalyticsService(NewrelicAnalyticsService(context), AppcenterAnalyticsService(), ClarityAnalyticsService(context))
        val reducer = OutboundCourierReducer(analytics)
        // Each call reduces a fresh state with an empty courier list, so only the user type can
        // change canEditCouriers.
        fun canEdit(type: UserTypeModel) = reducer.reduce(
            OutboundCourierViewState(), OutboundCourierResult.PulledCouriers(emptyList(), UserAccessLevelModel("u", type))
        ).canEditCouriers

        assertTrue(canEdit(UserTypeModel.OWNER) && canEdit(UserTypeModel.ADMIN))
        assertFalse(canEdit(UserTypeModel.NORMAL))
        val refused = reducer.reduce(OutboundCourierViewState(), OutboundCourierResult.CannotDeleteDefault)
        // The error is wrapped in an event, and its not-yet-handled value must be DELETE_DEFAULT.
        assertEquals(CourierError.DELETE_DEFAULT, refused.error.getNotHandledEventOrNull())
    }
}
