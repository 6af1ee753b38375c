/*
 * Starts and stops a set of sync workers and watchers as one unit, guarded by an atomic flag so
 * they are started at most once per live period. resumeServices only acts for a stored user: it
 * refreshes the token on the IO dispatcher, starts everything if the refresh succeeds and the flag
 * was clear, and shuts everything down if the refresh fails. shutdownServices clears the flag,
 * which lets a later resume start the services again.
 */
package galvito.android.modules.sync

import com.galvito.orchestration.service.NetworkConnectivityService

import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.data.repositories.NotificationRepository
import galvito.android.domain.interactor.authentication.RefreshTokenUseCase
import galvito.android.domain.service.FeatureSyncService
import galvito.android.domain.worker.inbound.SyncPollingStatus
import galvito.android.modules.sync.worker.FirestoreSyncWorker
import galvito.android.modules.sync.worker.ImageUploadWorker
import galvito.android.modules.sync.worker.InboundSyncWorker
import galvito.android.modules.sync.worker.OutBoundSyncWorker

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Manages the outbound, inbound, image upload and firestore sync services.
 */
@Singleton
class SyncService @Inject constructor(
    private val userRepository: AuthenticationRepository,
    private val syncPollingStatus: SyncPollingStatus,
    private val networkConnectivityService: NetworkConnectivityService,
    private val firestoreSyncWorker: FirestoreSyncWorker,
    private val outBoundSyncWorker : OutBoundSyncWorker,
    private val inboundSyncWorker : InboundSyncWorker,
    private val imageUploadWorker : ImageUploadWorker,
    private val notificationRepository : NotificationRepository,
    private val featureSyncService: FeatureSyncService,
    private val refreshTokenUseCase: RefreshTokenUseCase
) {
    /**
     * False between a shutdown and the next successful resume; compareAndSet flips it to true
     * before startServices runs.
     */
    private val areServicesLive = AtomicBoolean(false)

    /**
     * Starts the sync services for a stored user once the token is refreshed,
     * or shuts them down if the refresh fails.
     */
    suspend fun resumeServices() {
        // With no stored user, nothing is started or stopped, and the current state is left as it
        // is.
        if (userRepository.isUserStored()) {
            withContext(Dispatchers.IO) {
                if (refreshTokenUseCase.runSuspend()) {
                    // compareAndSet lets only one concurrent caller start the services; a resume
                    // while they are already live does nothing beyond the token refresh.
                    if (areServicesLive.compareAndSet(false, true)) {
                        startServices()
                    }
                } else {
                    // This runs even when the services were never started.
                    shutdownServices()
                }
            }
        }
    }

    private suspend fun startServices() {
        areServicesLive.set(true)
        Timber.i("Resuming sync services")
        // Polling status is marked resumed before any queue starts executing.
        syncPollingStatus.isResumed.set(true)
        networkConnectivityService.watchNetwork()
        outBoundSyncWorker.executeQueue()
        inboundSyncWorker.executeQueue()
        imageUploadWorker.executeQueue()
        firestoreSyncWorker.executeQueue()
        notificationRepository.syncEmails()
        featureSyncService.fetchUpdates()
    }

    /**
     * Dispose current jobs.
     */
    fun shutdownServices() {
        areServicesLive.set(false)
        Timber.i("Shutting down sync services")
        syncPollingStatus.isResumed.set(false)
        outBoundSyncWorker.dispose()
        inboundSyncWorker.dispose()
        imageUploadWorker.dispose()
        networkConnectivityService.dispose()
        featureSyncService.dispose()
        firestoreSyncWorker.dispose()
    }
}
