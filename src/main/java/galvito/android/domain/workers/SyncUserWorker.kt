/*
 * Refreshes user account data as a WorkManager job through the account repository and maps its
 * Boolean outcome to a work result.
 */
package galvito.android.domain.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import galvito.android.data.repositories.AccountRepository
import com.galvito.reporting.crash.reportError
import io.reactivex.Single
import timber.log.Timber

/**
 * Worker that refreshes the user account data.
 */
@Deprecated("Replaced with AccountSyncHelper")
class SyncUserWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val accountRepository: AccountRepository
) : RxWorker(context, params) {

    /**
     * A true refresh yields success and false asks WorkManager to retry; an error is reported and
     * still propagates, which RxWorker turns into a failed result.
     */
    override fun createWork(): Single<Result> {
        Timber.i("Starting worker user")
        return accountRepository.refreshUserData()
            .map {
                if (it) {
                    Result.success()
                } else {
                    Result.retry()
                }
            }
            .doOnError { e ->
                e.reportError()
            }
    }

}
