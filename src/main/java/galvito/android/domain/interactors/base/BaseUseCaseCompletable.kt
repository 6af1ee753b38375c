/*
 * Base for use cases that run a Completable on the IO scheduler, deliver its result on the Android
 * main thread and keep every subscription in one CompositeDisposable, so that dispose() cancels
 * them all.
 */
package galvito.android.domain.interactors.base

import com.galvito.core.domain.usecase.Params
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

abstract class BaseUseCaseCompletable {

    private val disposables = CompositeDisposable()

    protected abstract fun getCompletable(params: Params): Completable

    fun execute(
        params: Params,
        observer: DisposableCompletableObserver
    ) {
        val observable = getCompletable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // After dispose(), the composite disposes any observer added here at once, so this
        // instance runs no further work.
        addDisposable(observable.subscribeWith(observer))
    }

    private fun addDisposable(disposableCompletableObserver: DisposableCompletableObserver) {
        disposables.add(disposableCompletableObserver)
    }

    fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }
}
