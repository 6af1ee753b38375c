/*
 * Decides when to ask for an in-app review. It counts parcels per UTC day and counts the days on
 * which more than three parcels were handled. All four counters are stored in shared preferences
 * through the value delegate. incrementParcelCounter adds to today's count. checkReviewRequired
 * first clears a count left from another day, then, at most once per day, advances the day counter
 * and starts the review flow on every tenth such day.
 */
package galvito.android.domain.reviews

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import galvito.android.data.store.preference.ILocalStore
import galvito.android.data.store.preference.value
import galvito.android.utils.DateUtils
import galvito.android.utils.logging.reportError
import galvito.android.utils.security.SharedPreferencesHelper
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Shows app rating box after every 10 unique days on which the user had more than 3 parcels
 */
@Singleton
class ReviewService @Inject constructor(
    override val sharedPref: SharedPreferencesHelper
) : ILocalStore {
    /**
     * Only ever incremented, so the flow fires again at 20, 30 and so on.
     */
    private var reviewValidDays by value(PREFS_VALID_DAYS, 0)
    private var reviewLastChecked by value(PREFS_REVIEW_LAST_CHECKED, 0L)
    private var parcelCount by value(PREFS_PARCEL_COUNT, 0)
    /**
     * UTC millis of the day that parcelCount belongs to; 0 until first stored.
     */
    private var parcelCountDay by value(PREFS_PARCEL_COUNT_DAY, 0L)

    fun incrementParcelCounter(parcels: Int) {
        val customLocalDate = DateUtils.toDateFormattedUtc(parcelCountDay)
        val currentDate = DateUtils.currentUtcDate
        val localDiff = DateUtils.getDayDifference(customLocalDate, currentDate)

        // Any day difference restarts the count with this call's parcels. For example, 5 stored
        // yesterday plus 2 today gives 2, not 7.
        if (localDiff != 0) {
            parcelCountDay = DateUtils.toMillisUtc(currentDate)!!
            parcelCount = parcels
        } else {
            parcelCount += parcels
        }

    }

    fun checkReviewRequired(activity: Activity) {
        validateParcels()

        // Example: the count is 4 and the last check was yesterday, so diff is 1 and one day is
        // counted. Later calls today see diff 0 and skip.
        if (parcelCount > 3) {
            //Check date difference in between
            val dateTo = DateUtils.currentUtcDate
            val dateFrom = DateUtils.toDateFormattedUtc(reviewLastChecked)
            val diff = DateUtils.getDayDifference(dateFrom, dateTo)

            // A qualifying day is counted when no previous check is stored, or when at least one
            // day has passed since it.
            if (reviewLastChecked == 0L || diff > 0) {
                reviewValidDays++

                reviewLastChecked = DateUtils.toMillisUtc(dateTo)!!

                // Fires on days 10, 20, 30 and so on; other days only advance the counter.
                if (reviewValidDays % 10 == 0)
                    display(activity)
            }
        }
    }


    /**
     * Parcels should be counted within one day only
     */
    private fun validateParcels() {
        val customLocalDate = DateUtils.toDateFormattedUtc(parcelCountDay)
        val currentDate = DateUtils.currentUtcDate
        val parcelDiff =
            DateUtils.getDayDifference(customLocalDate, currentDate)
        // Clearing here stops a count from an earlier day from qualifying today.
        if (parcelDiff != 0) {
            parcelCountDay = DateUtils.toMillisUtc(currentDate)!!
            parcelCount = 0
        }
    }

    private fun display(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The request completes asynchronously. The flow is launched only after a successful
        // request, and a failure is reported instead.
        request.addOnCompleteListener { task ->

            if (task.isSuccessful) {
                val flow = manager.launchReviewFlow(activity, task.result)
                flow.addOnCompleteListener {
                    Timber.i("App review shown")
                }
            } else {
                task.exception?.let { ex ->
                    reportError(ex)
                }
            }
        }
    }

    companion object {
        private const val PREFS_VALID_DAYS = "review_valid_days"
        private const val PREFS_REVIEW_LAST_CHECKED = "review_last_checked"
        private const val PREFS_PARCEL_COUNT = "parcel_count"
        private const val PREFS_PARCEL_COUNT_DAY = "parcel_count_day"
    }
}
