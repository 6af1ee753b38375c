/*
 * Base for Observable use cases: subclasses supply the stream, and execute adds IO subscription
 * and main-thread delivery, either subscribing a tracked observer or handing the stream back.
 */
package galvito.android.domain.interactors.base

import com.galvito.core.domain.usecase.Params
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

abstract class BaseUseCaseObservable<T> {

    private val disposables = CompositeDisposable()

    protected abstract fun getObservable(params: Params): Observable<T>

    fun execute(
        params: Params,
        observer: DisposableObserver<T>
    ) {
        val observable = getObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(observable.subscribeWith(observer))
    }

    /**
     * The returned Observable is neither subscribed nor tracked here, so dispose() does not stop
     * it; the caller owns its subscription.
     */
    fun execute(
        params: Params = Params.EMPTY
    ): Observable<T> {
        val observable = getObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return observable
    }

    /**
     * Once disposed, the composite disposes later additions immediately, so observers passed to
     * execute afterwards get no events.
     */
    fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

}
