/*
 * Debounces a LiveData: each source change restarts a main-thread timer, and the mediator takes
 * the source's latest value only after the source stays quiet for the given milliseconds.
 */
package galvito.android.utils.extensions

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.debounce(duration: Long = 1000L) = MediatorLiveData<T>().also {
    val source = this
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable { it.setValue(source.value) }

    it.addSource(source) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, duration)
    }
}
