/*
 * String helpers: null-tolerant first-letter capitalisation in the default locale, and a helper
 * that turns empty strings into null.
 */
package com.galvito.mobile_utils.extension

import java.util.Locale

fun String?.capital(): String {

    var result = this ?: ""

    if (result.isNotEmpty()) {
        result = result.first().capital() + result.substring(1)
    }

    return result
}

/**
 * Returns a String because title case can be more than one character.
 */
fun Char.capital(): String {
    return if (this.isLowerCase()) this.titlecase(Locale.getDefault()) else this.toString()
}

/**
 * Trims first; null stays null and a blank string becomes empty.
 */
fun String?.capitalizeFirst(): String? {
    return this?.trim()?.let {
        if (it.isEmpty()) return@let it
        it.first().capital()
    }
}

fun String?.nullIfEmpty(): String? {
    return if (this.isNullOrEmpty()) null else this
}
