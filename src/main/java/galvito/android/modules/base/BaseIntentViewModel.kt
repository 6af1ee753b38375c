/*
 * Runs an intent-to-state pipeline for view models. Ordinary intents pass through a throttled
 * relay and instant ones through an unthrottled relay. Both streams merge, and the subclass's
 * handleIntent turns each intent into results on the io scheduler. Each result is then reduced on
 * the main thread into the LiveData view state. The subscription starts during construction and is
 * disposed in onCleared.
 */
package galvito.android.modules.base

import androidx.annotation.CallSuper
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

abstract class BaseIntentViewModel<Result, ViewState, Intent>(
    val reducer: Reducer<ViewState, Result>
) : ViewModel(), IntentDispatcher<Intent> {


    private val intentsRelay: BehaviorRelay<Intent> = BehaviorRelay.create()


    /**
     * This relay is used to process the dispatchInstant intents.
     * To see all processed intents look at the intentsRelay
     */
    private val notThrottledIntentsRelay: PublishRelay<Intent> = PublishRelay.create()

    /**
     * Built from getInitialViewState during base construction, so overrides must not rely on
     * subclass fields that are not yet initialised.
     */
    val viewState = MutableLiveData<ViewState>(getInitialViewState())

    /**
     * throttleFirst keeps only the first intent in each 100 ms window, so intents at 0, 40 and 120
     * ms let the first and third through. flatMap lets results from several intents interleave,
     * and an error from any result stream terminates this single subscription.
     */
    private val disposable: Disposable = intentsRelay
        .throttleFirst(100, TimeUnit.MILLISECONDS, Schedulers.computation())
        .mergeWith(notThrottledIntentsRelay)
        .observeOn(Schedulers.io())
        .flatMap { intent ->
            handleIntent(intent)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            val newState = reduceViewState(it)
            // A null from an overriding reduceViewState leaves the current state unchanged.
            if (newState != null) {
                viewState.value = newState
            }
        }, {
            reportError(it, "MVI stream")
        }, {
            Timber.i("stream cancelled")
        })

    protected open fun reduceViewState(result: Result): ViewState =
        reducer.reduce(viewState.value, result)

    abstract fun getInitialViewState(): ViewState

    /**
     * Processes an intent and returns a stream of results.
     */
    protected abstract fun handleIntent(intent: Intent): Observable<Result>

    override fun dispatchIntent(intent: Intent) {
        Timber.i("Intent dispatched: $intent")
        intentsRelay.accept(intent)
    }

    /**
     * Dispatches the intent without throttling.
     */
    fun dispatchInstantIntent(intent: Intent) {
        Timber.i("Intent not throttled dispatched: $intent")
        notThrottledIntentsRelay.accept(intent)
    }


    /**
     * Dispatches the intent returned by [getInitialIntent], if any.
     */
    fun dispatchInitialIntent() {
        Timber.i("Initial intent dispatched")
        getInitialIntent()?.let(::dispatchIntent)
    }

    /**
     * @return [Intent] dispatched by [dispatchInitialIntent], or null for none
     */
    open fun getInitialIntent(): Intent? = null


    @CallSuper
    override fun onCleared() {
        disposable.dispose()
    }
}
