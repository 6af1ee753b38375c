/*
 * Searches a throwable for an exception of type T: inside a CompositeException it returns the
 * first wrapped match, otherwise the throwable itself if it matches, else null.
 */
package galvito.android.rx

import io.reactivex.exceptions.CompositeException

inline fun <reified T : Exception> Throwable.findException(): T? {
    if (this is CompositeException) {
        for (exception in this.exceptions) {
            if (exception is T) return exception
        }
        return null
    } else if (this is T) {
        return this
    }
    return null
}
