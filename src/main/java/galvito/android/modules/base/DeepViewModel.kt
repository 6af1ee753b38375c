/*
 * Runs an MVI loop: each dispatched intent is a lambda that builds a stream of results, subscribed
 * on the io scheduler. Each result is folded by the reducer into the LiveData view state on the
 * main thread. Throttled and unthrottled intents enter through two relays merged into one
 * subscription, which onCleared disposes.
 */
package galvito.android.modules.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import galvito.android.utils.logging.reportError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class DeepViewModel<ViewState, Result>(
    val reducer: Reduce<ViewState, Result>
) : ViewModel() {

    private val intentsRelay: BehaviorRelay<() -> Observable<Result>> = BehaviorRelay.create()
    private val notThrottledIntentsRelay: PublishRelay<() -> Observable<Result>> = PublishRelay.create()

    @Suppress("LeakingThis")
    val viewState = MutableLiveData(initialViewState)

    /**
     * throttleFirst keeps only the first throttled intent in each 100 ms window, so two taps 50 ms
     * apart run once. flatMap runs intents concurrently, so results of different intents can
     * interleave.
     */
    private val disposable: Disposable = intentsRelay
        .throttleFirst(100, TimeUnit.MILLISECONDS, Schedulers.computation())
        .mergeWith(notThrottledIntentsRelay)
        .observeOn(Schedulers.io())
        .flatMap {
            it().subscribeOn(Schedulers.io())
        }.observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                // A null from reduceViewState leaves the current state unchanged.
                reduceViewState(it)?.let { newState -> viewState.value = newState }
            },
            { error -> error.reportError("MVI stream") },
            { Timber.i("stream cancelled") }
        )

    abstract val initialViewState: ViewState

    open val initialIntent: (() -> Observable<Result>)?
        get() = null

    override fun onCleared() {
        disposable.dispose()
    }

    fun dispatch(throttle: Boolean = true, intent: () -> Observable<Result>) {
        if (throttle) {
            intentsRelay.accept(intent)
        } else {
            notThrottledIntentsRelay.accept(intent)
        }
    }

    // you can override this, if your ViewState processing requires complex logic
    protected open fun reduceViewState(result: Result): ViewState? {
        // prevState is the LiveData's current value and may be null.
        return reducer.reduce(prevState = viewState.value, result = result)
    }
}
