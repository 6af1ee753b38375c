package galvito.android.sync.helpers

import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

/**
 *   This holds the shared sync reset relay
 */
@Singleton
class SyncResetRelay @Inject constructor() {

    /**
     * A PublishRelay never terminates, and subscribers only receive values emitted after they
     * subscribe.
     */
    val relay: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

}
