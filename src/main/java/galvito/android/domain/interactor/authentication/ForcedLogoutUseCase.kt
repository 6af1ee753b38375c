/*
 * Logs the user out locally by wiping stored account data, stopping inbound sync, clearing
 * Firebase state and deleting images. The publish in the finally block always runs, so
 * LOGOUT_COMPLETE is published even when a wipe step throws.
 */
package galvito.android.domain.interactor.authentication

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.core.domain.usecase.UseCase
import com.galvito.data.firebase.FirebaseProvider
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.orchestration.events.LOGOUT_COMPLETE
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.sync.date.DateUtils

import cafe.adriel.broker.GlobalBroker

import galvito.android.data.repositories.AccountRepository
import galvito.android.data.store.AccountStore
import galvito.android.modules.sync.worker.InboundSyncWorker

import javax.inject.Inject

class ForcedLogoutUseCase @Inject constructor(
    private val persistentStore: PersistentStore,
    private val inboundSyncWorker: InboundSyncWorker,
    private val firebaseProvider: FirebaseProvider,
    private val accountStore: AccountStore,
    private val sharedPref: SharedPreferencesHelper,
    private val accountRepository: AccountRepository,
    analyticsService: AnalyticsService
) : UseCase<IUseCaseParam, Unit>(
    analyticsService = analyticsService
) {

    override suspend fun useCaseSuspend(params: IUseCaseParam?) {
        // Steps run in order, and the first exception skips the rest. For example, if
        // sharedPref.removeAll() throws, sync keeps running and persistentStore is not cleared.
        try {
            accountStore.clear()
            sharedPref.removeAll()
            inboundSyncWorker.clearAndStopSync()
            accountRepository.clearUserServices()
            // The timestamp is taken before persistentStore.clear(), so it can be written back as
            // lastAccessed once the wipe is done.
            val time = DateUtils.instant.toEpochMilli()
            // Development and client ids survive the store wipe
            val deviceId = persistentStore.developmentId
            val clientId = persistentStore.clientId
            persistentStore.clear()
            persistentStore.developmentId = deviceId
            persistentStore.clientId = clientId
            // lastAccessed holds the logout time in epoch milliseconds taken from
            // DateUtils.instant.
            persistentStore.lastAccessed = time
            firebaseProvider.clearFirebase()
            ImageUtils.wipeImages()
        } catch (e: Exception) {
            // The exception is reported but not rethrown, so the caller sees a normal finish even
            // after a partial wipe.
            reportError(e)
        } finally {
            GlobalBroker.publish(LOGOUT_COMPLETE)
        }
    }
}
