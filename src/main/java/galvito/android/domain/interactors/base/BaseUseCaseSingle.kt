/*
 * Base for Single use cases such as GetUserAccessUseCase: getSingle supplies the work, execute
 * runs it on IO with main-thread delivery, and tracked observers are cancelled together by
 * dispose().
 */
package galvito.android.domain.interactors.base

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

abstract class BaseUseCaseSingle<T> {

    private val disposables = CompositeDisposable()

    protected abstract fun getSingle(params: Params): Single<T>

    fun execute(
        params: Params,
        observer: DisposableSingleObserver<T>
    ) {
        val observable = getSingle(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The observer is kept in the composite so dispose() can cancel it; after dispose() it is
        // disposed as soon as it is added.
        addDisposable(observable.subscribeWith(observer))
    }

    /**
     * Untracked variant: the caller subscribes and must dispose the result itself, and dispose()
     * here has no effect on it.
     */
    fun execute(
        params: Params = Params.EMPTY
    ): Single<T> {
        val observable = getSingle(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return observable
    }
    // for tests: returns the single without schedulers, so it runs synchronously on the calling thread
    fun testExecute(
        params: Params
    ): Single<T> {
        return getSingle(params)
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }

}
