package galvito.android.rx

import io.reactivex.observers.DisposableSingleObserver

/**
 * Base single observer: override what you need; onSuccess and onError otherwise do nothing.
 */
open class DefaultSingleObserver<T> : DisposableSingleObserver<T>() {
    override fun onSuccess(t: T) {
        // no-op by default.
    }

    override fun onError(e: Throwable) {
        // no-op by default.
    }
}
