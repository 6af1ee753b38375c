/*
 * Triggers an email sync from the notification repository each time the connectivity stream
 * reports a connection, subscribing on the IO scheduler. A stream error is reported and ends the
 * subscription, and dispose stops any further syncs.
 */
package galvito.android.sync.workers

import galvito.android.data.repositories.NotificationRepository
import galvito.android.domain.services.NetworkConnectivityService
import galvito.android.utils.logging.reportError

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirestoreSyncWorker @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val networkConnectivity: NetworkConnectivityService
) {

    private var disposable: Disposable? = null

    fun executeQueue() {
        disposable = networkConnectivity
            .connectivitySubject
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Each true emitted starts a sync; false values are ignored.
                if (it) {
                    notificationRepository.syncEmails()
                }
            },{
                reportError(it)
            })
    }

    fun dispose(){
        disposable?.dispose()
    }
}
