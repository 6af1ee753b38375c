/*
 * A Timber tree that discards every message it receives.
 */
package galvito.android.utils.logging

import timber.log.Timber

class NotLoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
}
