/*
 * Converts a string into one integer per character, optionally after adding a prefix to it.
 */
package com.galvito.tracking

/**
 * Curried form that binds regex and prefix once and returns a parser for strings.
 */
val defaultSerialNumberParser: (Regex?, String?) -> (String) -> ArrayList<Int> =
    { regex, prefix ->
        { serialNumberString -> defaultSerialNumberParser(regex, prefix, serialNumberString) }
    }

fun defaultSerialNumberParser(
    regex: Regex?,
    prefix: String?,
    serialNumberString: String
): ArrayList<Int> {
    // A non-null regex requires a non-null prefix, or the !! throws here.
    val digits = ArrayList<Int>(1 + serialNumberString.length + if (regex == null) 0 else prefix!!.length)

    // The prefix is added only when the whole string matches regex.
    val string =
        if (regex != null && regex.matches(serialNumberString)) prefix + serialNumberString else serialNumberString

    for (c in string.toCharArray()) {
        val value = c.code

        if (Character.isDigit(c)) {
            digits.add(Character.getNumericValue(c))
        } else {
            // A non-digit maps by its character code, so 'A' (65) gives 62 % 10 = 2.
            digits.add((value - 3) % 10)
        }
    }

    return digits
}
