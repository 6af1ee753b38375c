/*
 * Returns true once any given value is in the list; false when none match or none are given.
 */
package com.galvito.mobile_utils.extension

fun <T> List<T>.containsAny(vararg conditions: T): Boolean {
    for (condition in conditions) {
        if (this.contains(condition)) {
            return true
        }
    }

    return false
}
