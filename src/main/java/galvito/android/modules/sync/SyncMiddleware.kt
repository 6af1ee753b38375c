/*
 * A singleton pair of relays lets any injected caller signal a sync request or a sync reset to
 * subscribers.
 */
package galvito.android.modules.sync

import com.jakewharton.rxrelay2.PublishRelay

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncMiddleware @Inject constructor() {
    val requestSync = PublishRelay.create<Unit>()
    val syncResetRelay = PublishRelay.create<Unit>()
    fun requestSync() = requestSync.accept(Unit)
    fun requestSyncReset() = syncResetRelay.accept(Unit)
}
