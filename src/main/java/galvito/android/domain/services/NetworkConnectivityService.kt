/*
 * Tracks network availability by subscribing to ReactiveNetwork on an io thread. Each change is
 * pushed to a BehaviorRelay, which replays the latest value to new subscribers, and mirrored in an
 * AtomicBoolean for synchronous reads. Until watchNetwork runs, connected is false and the relay
 * has no value.
 */
package galvito.android.domain.services

import android.content.Context
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.jakewharton.rxrelay2.BehaviorRelay
import galvito.android.utils.logging.reportError
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkConnectivityService @Inject constructor(private val context: Context) {

    private var disposable: Disposable? = null

    val connected = AtomicBoolean(false)
    val connectivitySubject: BehaviorRelay<Boolean> = BehaviorRelay.create()

    fun watchNetwork() {
        disposable = ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    connectivity -> connectivitySubject.accept(connectivity.available())
                    connected.set(connectivity.available())
                }, {
                    reportError(it, "Network connectivity service failed")
                })
    }

    fun dispose() {
        disposable?.dispose()
    }
}
