/*
 * Decides when to show the Play in-app review prompt from scan activity stored in shared
 * preferences. incrementParcelCounter adds each batch of scanned parcels and records the first and
 * latest scan times. checkReviewRequired later reads those values and launches the review flow
 * once enough parcels have been scanned over a long enough span, subject to the last-asked time.
 * All four values live in preferences through property delegates, so they survive restarts and are
 * shared by every caller of this singleton.
 */
package galvito.android.modules.reviews

import android.app.Activity
import com.galvito.reporting.crash.reportError
import com.galvito.store.preference.ILocalStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.store.preference.value
import com.galvito.sync.date.DateUtils
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ReviewService @Inject constructor(override val sharedPref: SharedPreferencesHelper) : ILocalStore {
    private var parcelsScanned: Int by value(PREF_PARCEL_COUNT, 0)
    /**
     * Zero here means no scan has been recorded yet, and incrementParcelCounter relies on that to
     * set it only once.
     */
    private var firstScannedDate: Long by value(PREF_FIRST_SCANNED_DATE, 0L)
    private var lastScannedDate: Long by value(PREF_LAST_SCANNED_DATE, 0L)
    private var reviewLastAsked: Long by value(PREF_REVIEW_LAST_ASKED_DATE, 0L)

    /**
     * Adds the batch to the count and moves the latest scan time to now. The first scan time is
     * set only while it is still zero, so the span checked in checkReviewRequired runs from the
     * very first batch.
     */
    fun incrementParcelCounter(parcels: Int) {
        parcelsScanned += parcels
        val now = DateUtils.instant.toEpochMilli()
        if (firstScannedDate == 0L) firstScannedDate = now
        lastScannedDate = now
    }

    /**
     * Both conditions must hold: at least 15 parcels, and more than 10 days between the first and
     * latest scan as measured by DateUtils.getDayDifference. Example: 20 parcels first scanned on
     * day 0 and last on day 11 gives diff 11, which passes; a last scan on day 10 does not.
     */
    fun checkReviewRequired(activity: Activity) {
        val scanStartDate = DateUtils.getInstant(firstScannedDate)
        val scanEndDate = DateUtils.getInstant(lastScannedDate)
        val diff = DateUtils.getDayDifference(scanStartDate, scanEndDate)

        if (parcelsScanned >= REQUIRED_PARCELS_SCANNED && diff > REQUIRED_ELAPSED_DAYS) {
            val currentDate = DateUtils.instant
            // While reviewLastAsked is still at its default of zero, this is the epoch start, so
            // the first qualifying check asks right away.
            val reviewFlagDate = DateUtils.getInstant(reviewLastAsked)
            // Ask for a review at most once per day
            val shouldReview = DateUtils.getDayDifference(reviewFlagDate, currentDate) > 0

            if (shouldReview) {
                // The time is stored before the flow runs, so a failed request still holds off
                // another attempt until the day difference is positive again.
                reviewLastAsked = currentDate.toEpochMilli()
                display(activity)
            }
        }
    }

    /**
     * Requests review info first and launches the review flow only when that task succeeds; a
     * failed request goes to reportError instead. The log line fires when the launch task
     * completes, and its success is not checked.
     */
    private fun display(activity: Activity) {
        ReviewManagerFactory.create(activity).also { manager ->
            manager.requestReviewFlow().also { request ->
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                            Timber.i("App review shown")
                        }
                    } else {
                        task.exception?.reportError()
                    }
                }
            }
        }
    }

    companion object {
        private const val REQUIRED_PARCELS_SCANNED = 15
        private const val REQUIRED_ELAPSED_DAYS = 10
        private const val PREF_LAST_SCANNED_DATE = "last_scanned_date"
        private const val PREF_FIRST_SCANNED_DATE = "first_scanned_date"
        private const val PREF_PARCEL_COUNT = "parcel_count"
        private const val PREF_REVIEW_LAST_ASKED_DATE = "review_last_asked"
    }
}
