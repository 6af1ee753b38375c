/*
 * Syncs emails through NotificationRepository each time the connectivity subject emits true,
 * inside a coroutine scope the class owns and replaces on each restart.
 */
package galvito.android.modules.sync.worker

import com.galvito.orchestration.service.NetworkConnectivityService
import galvito.android.data.repositories.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirestoreSyncWorker @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val networkConnectivity: NetworkConnectivityService,
    private val dispatcher: CoroutineDispatcher
) {
    var scope = CoroutineScope(Dispatchers.Main)

    suspend fun executeQueue() {
        // Cancels the collector from any earlier call, so only one runs at a time.
        dispose()
        scope.launch {
            networkConnectivity.connectivitySubject
                .filter { it }
                .asFlow()
                .collectLatest {
                    // With collectLatest, a new true emission cancels a sync still suspended here
                    // and starts another.
                    notificationRepository.syncEmails()
                }
        }
    }

    fun dispose() {
        scope.cancel()
        // A cancelled scope cannot launch again, so a fresh one on the injected dispatcher serves
        // the next call.
        scope = CoroutineScope(dispatcher)
    }
}
