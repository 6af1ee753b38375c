/*
 * Timber tree that discards every message, whatever its priority.
 */
package com.galvito.reporting.logging

import timber.log.Timber

class NotLoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // no logging here!
    }
}
