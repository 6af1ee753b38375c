/*
 * Builds a log tag from the object's class name and the hex hash code of its class reference.
 */
package com.galvito.reporting.logging

object LogUtil {
    fun getLogTag(objectInstance: Any): String = with(objectInstance::class) {
        String.format(
            "%s{%s}",
            simpleName,
            Integer.toHexString(hashCode())
        )
    }
}
