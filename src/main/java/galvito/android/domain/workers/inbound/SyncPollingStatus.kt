package galvito.android.domain.workers.inbound

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton object, used to store the state of the sync polling.
 */
@Singleton
class SyncPollingStatus @Inject constructor() {

    /** Are the background polling workers currently running.  */
    val isResumed: AtomicBoolean = AtomicBoolean()

    /**
     * Polling starts out paused until something sets the flag to true.
     */
    init {
        isResumed.set(false)
    }
}
