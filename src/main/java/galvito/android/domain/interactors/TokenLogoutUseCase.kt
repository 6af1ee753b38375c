/*
 * Logs the user out by stamping the last-access time, blanking stored credentials, wiping synced
 * data and then broadcasting LOGOUT.
 */
package galvito.android.domain.interactors

import cafe.adriel.broker.GlobalBroker
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.workers.DataSync
import galvito.android.events.LOGOUT
import galvito.android.utils.DateUtils
import javax.inject.Inject

class TokenLogoutUseCase @Inject constructor(
    private val persistentStore: PersistentStore,
    private val dataSync: DataSync
) {

    fun logout() {
        // Falls back to 0 if the UTC date cannot be converted to milliseconds.
        persistentStore.lastAccessed = DateUtils.toMillisUtc(DateUtils.getCurrentUtcDate()) ?: 0L
        persistentStore.email = ""
        persistentStore.accessToken = ""
        persistentStore.refreshToken = ""
        persistentStore.expiresIn = 0
        // blockingGet holds the caller until the wipe finishes, so LOGOUT is published only
        // afterwards.
        dataSync.stopAndWipe().blockingGet()
        GlobalBroker.publish(LOGOUT)
    }
}
