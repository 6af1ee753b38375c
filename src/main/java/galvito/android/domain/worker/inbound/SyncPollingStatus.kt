/*
 * Holds one shared, thread-safe resumed flag for inbound sync polling, created once as a singleton
 * and starting false.
 */
package galvito.android.domain.worker.inbound

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncPollingStatus @Inject constructor() {
    val isResumed: AtomicBoolean = AtomicBoolean()

    init {
        isResumed.set(false)
    }

}
