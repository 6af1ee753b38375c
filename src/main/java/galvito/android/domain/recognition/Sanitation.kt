/*
 * Strips accents from text by NFD decomposition and removal of combining marks, removes every
 * whitespace character, and lists punctuation and title tokens.
 */
package galvito.android.domain.recognition

import java.text.Normalizer

public fun CharSequence.unaccent(): String {
    // NFD splits é into e plus a combining acute accent, which REGEX_UNACCENT then deletes.
    val s = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(s, "")
}

public fun CharSequence.removeWhiteSpace(): String = this.replace("\\s".toRegex(), "")

@Suppress("RegExpRedundantEscape")
private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()


val punctuations = listOf(".", ",", "(", ")", "|", "-")

/**
 * Each entry ends with a space; all are lowercase except "II " and "III ".
 */
val titles = listOf(
    "dr ", "esq ", "hon ", "jr ", "mr ", "mrs ",
    "ms ", "messrs ", "mmes ", "msgr ", "prof ", "rev ",
    "rt ", "sr ", "st ", "jd ", "mba ", "pa ",
    "phd ", "II ", "III ",
)
