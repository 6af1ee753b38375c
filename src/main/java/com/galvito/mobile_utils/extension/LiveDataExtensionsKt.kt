/*
 * Debounces a LiveData on the main thread: each new source value cancels the pending post and
 * schedules a fresh one. After the quiet period, the source's latest value is pushed.
 */
package com.galvito.mobile_utils.extension

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.debounce(duration:Long = 1000L): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()

    val handler = Handler(Looper.getMainLooper())

    val runnable = Runnable {
        result.value = this.value
    }

    // Sources are only observed while the result has an active observer. With the default 1000 ms,
    // values arriving 300 ms apart yield a single emission one second after the last.
    result.addSource(this) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, duration)
    }

    return result
}
