/*
 * Adds activity extensions that create view-binding delegates from either a bind function or the
 * binding class, plus a main-thread check that the delegate runs when it is built.
 */
package galvito.android.modules.base

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> AppCompatActivity.viewBinding(bind: (View) -> T): ActivityViewBindingDelegate<T> {
    return ActivityViewBindingDelegate.from(bind)
}

inline fun <reified T : ViewBinding> AppCompatActivity.viewBinding(): ActivityViewBindingDelegate<T> {
    return ActivityViewBindingDelegate.from(T::class.java)
}

private val debug = false
/**
 * check throws IllegalStateException when the calling thread's looper is not the main looper.
 */
fun ensureMainThread() {
    check(Looper.getMainLooper() == Looper.myLooper()) {
        "Expected to be called on the main thread but was ${Thread.currentThread().name}"
    }
}

fun log(message: () -> String) {
}
