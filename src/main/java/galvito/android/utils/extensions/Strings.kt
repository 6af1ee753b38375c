/*
 * Title-cases a first character in the default locale, so null or empty input gives an empty
 * string.
 */
package galvito.android.utils.extensions

import java.util.Locale

fun String?.capital(): String {
    return if (this == null) {
        ""
    } else {
        if(this.isNotEmpty()) {
            return this.replaceFirstChar { it.capital() }
        } else {
            return ""
        }
    }
}

fun Char.capital(): String {
    return if (Character.isLowerCase(this)) {
        this.titlecase(Locale.getDefault())
    } else {
        this.toString()
    }
}

/**
 * This version trims first, keeps null as null and returns only the capitalised first character.
 */
fun String?.capitalizeFirst() = this?.trim()?.let {
    if (it.isEmpty())
        return@let it

    it[0].capital()
}
