/*
 * Starts and stops the app's background sync as one unit. That unit is a shared resumed flag,
 * network watching, the outbound, inbound, image upload and Firestore worker queues, email sync
 * and feature updates. Starting sets the flag before anything runs. Shutdown clears the flag
 * before disposing anything.
 */
package galvito.android.sync

import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.data.repositories.NotificationRepository
import galvito.android.domain.services.FeatureSyncService
import galvito.android.domain.services.NetworkConnectivityService
import galvito.android.domain.workers.inbound.SyncPollingStatus
import galvito.android.sync.workers.FirestoreSyncWorker
import galvito.android.sync.workers.ImageUploadWorker
import galvito.android.sync.workers.InboundSyncWorker
import galvito.android.sync.workers.OutBoundSyncWorker
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 *   Quasi Facade class to manage sync services
 */
@Singleton
class SyncServices
/**
 * The class is a singleton with injected collaborators, so every caller starts and stops the same
 * worker instances.
 */
@Inject constructor(private val userRepository: AuthenticationRepository,
                    private val syncPollingStatus: SyncPollingStatus,
                    private val networkConnectivityService: NetworkConnectivityService,
                    private val firestoreSyncWorker: FirestoreSyncWorker,
                    private val outBoundSyncWorker: OutBoundSyncWorker,
                    private val inboundSyncWorker: InboundSyncWorker,
                    private val imageUploadWorker: ImageUploadWorker,
                    private val notificationRepository: NotificationRepository,
                    private val featureSyncService: FeatureSyncService){


    /**
     *
     * Resume the sync workers and feature service only if a user is logged in
     *
     */
    fun resumeServices() {
        // Without a stored user nothing starts, so a call made before login does nothing.
        if(userRepository.isUserStored()) {
            startServices()
        }
    }


    /**
     *
     *
     * Start the sync workers and feature service immediately
     *
     */
    fun startServices(){
        Timber.i("Resuming sync services")
        // The flag is raised before network watching and the queues start, so anything that reads
        // it during startup already sees true.
        syncPollingStatus.isResumed().set(true)
        networkConnectivityService.watchNetwork()

        outBoundSyncWorker.executeQueue()
        inboundSyncWorker.executeQueue()
        imageUploadWorker.executeQueue()
        firestoreSyncWorker.executeQueue()
        notificationRepository.syncEmails()
        featureSyncService.fetchUpdates()
    }


    /**
     *
     * Stop the sync workers and feature service
     *
     */
    fun shutdownServices() {
        Timber.i("Shutting down sync services")
        // The flag is cleared first, so it is already false while the workers are disposed.
        syncPollingStatus.isResumed().set(false)

        // Email sync has no matching stop. Only the workers, the network watcher and the feature
        // service are disposed.
        outBoundSyncWorker.dispose()
        inboundSyncWorker.dispose()
        imageUploadWorker.dispose()
        networkConnectivityService.dispose()
        featureSyncService.dispose()
        firestoreSyncWorker.dispose()
    }

}
