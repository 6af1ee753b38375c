/*
 * Supplies the string helpers and word lists that Sanitiser uses to normalise text: accent
 * stripping, whitespace removal, punctuation to delete and title prefixes to strip.
 */
package com.galvito.recognition.matcher

import java.text.Normalizer

private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

// Decomposes accented characters and drops the combining marks.
fun CharSequence.unaccent(): String {
    return REGEX_UNACCENT.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
}

/**
 * Removes every whitespace character anywhere in the string, not just at the ends; the regex is
 * compiled again on each call.
 */
fun CharSequence.removeWhiteSpace(): String = replace("\\s".toRegex(), "")

/**
 * Sanitiser deletes each entry as a literal substring wherever it occurs, not as a regex.
 */
val punctuations = listOf(".", ",", "(", ")", "|", "-")

// Prefixes stripped from the start of a name.
val titles = listOf(
        "dr ",
        "professor ",
        "prof ",
        "esq ",
        "qc ",
        "cl ",
        "hon ",
        "chancellor ",
        "president ",
        "cmdr ",
        "jr ",
        "mr ",
        "mrs ",
        "sir ",
        "mx ",
        "ms ",
        "miss ",
        "madam ",
        "messrs ",
        "mmes ",
        "msgr ",
        "prof ",
        "rev ",
        "rt ",
        "sr ",
        "st ",
        "jd ",
        "mba ",
        "pa ",
        "phd ",
        "ii ",
        "iii ",
        "m. ",
        "mme "
)
