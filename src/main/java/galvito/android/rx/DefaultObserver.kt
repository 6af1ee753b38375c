package galvito.android.rx

import io.reactivex.observers.DisposableObserver

/**
 * Base observer: override only the callbacks you need; the rest do nothing, including onError.
 */
open class DefaultObserver<T> : DisposableObserver<T>() {
    override fun onComplete() {
        // no-op by default.
    }

    override fun onError(e: Throwable) {
        // no-op by default.
    }

    override fun onNext(t: T) {
        // no-op by default.
    }
}
