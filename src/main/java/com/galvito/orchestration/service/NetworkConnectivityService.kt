package com.galvito.orchestration.service

import android.content.Context
import com.galvito.reporting.crash.reportError
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx2.await

@Singleton
class NetworkConnectivityService @Inject constructor(private val context: Context) {

    /**
     * BehaviorRelay replays the latest availability to new subscribers and, unlike a subject,
     * never terminates on an error.
     */
    val connectivitySubject = BehaviorRelay.create<Boolean>()!!
    /**
     * Mirrors the last emitted availability for synchronous reads and stays false until the first
     * connectivity event arrives.
     */
    val connected = AtomicBoolean(false)
    private var disposable: Disposable? = null

    suspend fun watchNetwork() {
        val observable = ReactiveNetwork.observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())

        // Errors go to the crash reporter; one before the first event reports offline, and after
        // one the stream ends so neither value updates again.
        disposable = observable.subscribe(
                { connectivity ->
                    connected.set(connectivity.available())
                    connectivitySubject.accept(connectivity.available())
                },
                { e ->
                    reportError(e, "Network connectivity service failed")
                    if (!connectivitySubject.hasValue()) connectivitySubject.accept(false)
                })
        // The sync workers started next read [connected] at once: return with the first event.
        connectivitySubject.firstOrError().await()
    }

    fun dispose() {
        disposable?.dispose()
    }
}
