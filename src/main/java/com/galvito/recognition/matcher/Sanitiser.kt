/*
 * Normalises recipient names and OCR text lines for comparison by lowercasing and stripping
 * accents, leading titles, punctuation and whitespace. sanitiseRecipient builds each name variant
 * through sanitiseName, which wraps sanitiseString, while the OCR helpers split, filter or strip
 * lines, some keyed by line index. Patterns are compiled lazily once per instance, and a null
 * locale falls back to Locale.ROOT.
 */
package com.galvito.recognition.matcher

import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Sanitiser @Inject constructor(private val locale: Locale?) {

    companion object {
        private const val REGEX_SANITISE_CONTAINS_NUMERIC = "(.)*(\\d)(.)*"
        private const val REGEX_SANITISE_NUMERIC = "[^\\d.]"
        private const val DELIMITER_COLON = ":"
        private const val DELIMITER_COMMA = ","
        private const val DELIMITER_DASH = "-"
        private const val REGEX_NUMERIC = "[\\d.]"
        private const val REGEX_NUMERIC_ROOM = "-?\\d+(\\.\\d+)?"
        private const val REGEX_WHITE_SPACE = "\\s"
    }

    /**
     * Applied with matches(), so the whole word must fit; any word holding at least one digit
     * passes, e.g. "12b" but not "room".
     */
    internal val containsNumericPattern: Pattern by lazy { Pattern.compile(REGEX_SANITISE_CONTAINS_NUMERIC) }

    internal val numericStartRegex by lazy { REGEX_SANITISE_NUMERIC.toRegex() }

    internal val numericRegex by lazy { REGEX_NUMERIC.toRegex() }

    private val whiteSpaceRegex by lazy { REGEX_WHITE_SPACE.toRegex() }

    internal val numericRoomRegex by lazy { REGEX_NUMERIC_ROOM.toRegex() }

    // Builds the name variants (normal, reversed, initial + last name, alias) used for matching.
    fun sanitiseRecipient(id: String,
                          firstName: String,
                          lastName: String,
                          alias: String?,
                          room: String): SanitisedRecognitionModel {
        // Parts are joined with no separator, so "Anna" and "Lee" give "annalee".
        val normalName = sanitiseName(firstName + lastName)
        val reverseName = sanitiseName(lastName + firstName)
        // Uses only the first character, giving "alee"; an empty firstName makes first() throw
        // NoSuchElementException.
        val initialsName = sanitiseName("${firstName.first()}$lastName")
        // aliasName joins alias and last name as normalName does; both stay null without an alias.
        val aliasTag: String?
        val aliasName: String?
        if (alias == null) {
            aliasTag = null
            aliasName = null
        } else {
            aliasTag = sanitiseName(alias)
            aliasName = sanitiseName(alias + lastName)
        }
        return SanitisedRecognitionModel(id,
                normalName,
                reverseName,
                initialsName,
                aliasTag,
                aliasName,
                room
                )
    }

    /**
     * Consecutive spaces give empty strings rather than being dropped, e.g. "a  b" gives ["a", "",
     * "b"]; each key is the line's input position.
     */
    internal fun getOcrWords(lines: List<String>): Map<Int, List<String>> {
        return lines.mapIndexed { index, line ->
            index to line
                    .split(" ")
                    .map(CharSequence::removeWhiteSpace)

        }.toMap()
    }

    /**
     * A line with no digit-bearing words maps to an empty list.
     */
    internal fun getNumericWords(lines: List<String>): Map<Int, List<String>> {
        return lines.mapIndexed { index, line ->
            index to sanitizeStringNumeric(line)
        }.toMap()
    }

    /**
     * Fragments keep their surrounding spaces, and the result is one flat list, so a fragment's
     * source line is lost.
     */
    internal fun splitLines(lines: List<String>) = lines
            .flatMap { line -> line.split(DELIMITER_COLON, DELIMITER_COMMA, DELIMITER_DASH, " co ") }

    fun sanitiseName(name: String): String = sanitiseString(name).removeWhiteSpace()

    internal fun sanitiseString(string: String): String {
        var temp = string.lowercase(locale ?: Locale.ROOT).unaccent()
        // Each title is tried once, in list order and only as a prefix, so "dr prof x" loses both
        // but "prof dr x" keeps "dr".
        titles.forEach { title ->
            temp = temp.removePrefix(title)
        }
        // Punctuation goes only after titles, so "dr. anna" keeps "dr" because the dot stops "dr "
        // from matching.
        punctuations.forEach { punctuation ->
            temp = temp.replace(punctuation, "")
        }
        return temp
    }

    /**
     * Output has one entry per input line in the same order; a line of only digits, dots and
     * spaces becomes empty.
     */
    internal fun sanitiseOCR(lines: List<String>): List<String> {
        return lines.map { line ->
            var temp = line
                    .removeWhiteSpace()
                    .replace(numericRegex, "")
            ocrBlackList.forEach { blackListWord ->
                temp = temp.replace(blackListWord, "")
            }
            temp
        }.map {
            // Case-sensitive, and these lines are never lowercased, so an uppercase "C/O" stays.
            it.replace("c/o", "")
        }
    }

    /**
     * Strips no titles and drops whitespace before punctuation, e.g. "Room B-12" becomes
     * "roomb12".
     */
    internal fun sanitiseRoom(string: String): String {
        var temp = string.lowercase(locale ?: Locale.ROOT).unaccent()
                .replace(whiteSpaceRegex, "")
        punctuations.forEach { punctuation ->
            temp = temp.replace(punctuation, "")
        }
        return temp
    }

    /**
     * Punctuation is kept, so "Flat 4B, 10 Rd" yields ["4B,", "10"].
     */
    private fun sanitizeStringNumeric(line: String): List<String> {
        return line
                .split(" ")
                .map(CharSequence::removeWhiteSpace)
                .filter { word -> containsNumericPattern.matcher(word).matches() }
    }

    private fun String.containsNumbers() = """.*\d.*""".toRegex().matches(this)
}
