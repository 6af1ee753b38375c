/*
 * Ranks tenant records against OCR text lines and returns up to ten best matches. matchTenant
 * first normalises the lines into several views: comma-split, lowercased, unaccented, with titles
 * and punctuation stripped. It then scores chunks of tenants in parallel through scoreTenants and
 * zips the results together. Each tenant gets a name score, the best of several name orderings and
 * its alias, and a room score, taken from words on lines after its best name line. The two scores
 * are blended and written into the tenant's mutable score field; every similarity value comes from
 * MatchingAlgorithms.
 */
package galvito.android.domain.recognition

import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.utils.DateUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * When locale is null, lines and names fall back to the default locale, but room text keeps its
 * case.
 */
@Singleton
class TenantRecognition @Inject constructor(
    private val locale: Locale?,
    private val matchingAlgorithms: MatchingAlgorithms
) {
    /**
     * Pattern instances are shared across the parallel chunk workers while each call makes its own
     * Matcher, and lazy's default synchronized mode compiles it only once.
     */
    private val containsNumericPattern by lazy { Pattern.compile(REGEX_SANITISE_CONTAINS_NUMERIC) }

    /**
     * Removes every character except digits and dots, so "Flat 12B" becomes "12".
     */
    private val numericRegex by lazy { REGEX_SANITISE_NUMERIC.toRegex() }

    private val whiteSpaceRegex by lazy { REGEX_WHITE_SPACE.toRegex() }

    /**
     * Accepts plain or decimal numbers with an optional minus, such as "12", "-1" or "3.5", but
     * not "12b".
     */
    private val numericRoomRegex by lazy { REGEX_NUMERIC_ROOM.toRegex() }


    fun matchTenant(
        lines: List<String>,
        tenants: List<TenantAlignModel>
    ): Single<List<TenantAlignModel>> {
        val startDate = DateUtils.getCurrentUtcDate()
        Timber.i("OCR processing Started tenant process ${tenants.size} $startDate")
        Timber.i("Processing ocr lines: $lines")
        // This receiver is used only in the empty branch, where it passes an empty list through to
        // firstOrError.
        return with(Observable.just(if (tenants.isNotEmpty()) tenants else emptyList())) {
            // Below 500 tenants everything runs as one chunk. 600 tenants give segments of 200 and
            // three chunks, while 1000 give segments of 333 and a fourth chunk of one tenant.
            if (tenants.isNotEmpty()) {
                // Large tenant lists are scored in three parallel chunks
                val segmentSize = if (tenants.size < 500) tenants.size else tenants.size / 3
                // Commas split lines first, so "Jane Doe, 12" yields two lines and every later
                // line index refers to the split list.
                val splitLines = splitLines(lines)
                val sanitisedLines = splitLines.map(::sanitiseString)
                // Name lines lose all whitespace and any "c/o", while the word maps are built from
                // the spaced sanitised lines, keeping the same indices.
                val nameSanitisedLines = sanitisedLines.map { it.removeWhiteSpace() }
                    .map { it.replace("c/o", "") }
                val ocrWords = getOcrWords(sanitisedLines)
                val nameNumericWords = getNumericWords(sanitisedLines)
                // Numeric lines are built from the raw, unsplit lines that contain a digit,
                // reduced to digits and dots, so their indices do not follow the split lines.
                val numericLinesFiltered = lines
                    .filter { containsNumericPattern.matcher(it).matches() }
                    .map { it.replace(numericRegex, "") }
                tenants.chunked(segmentSize.coerceAtLeast(0))
                    .map {
                        Observable.fromCallable {
                            scoreTenants(
                                it,
                                nameSanitisedLines,
                                ocrWords,
                                nameNumericWords,
                                numericLinesFiltered
                            )
                        }.subscribeOn(Schedulers.io())
                    }
                    .let {
                        // Zip waits for every chunk's single list, merges them and keeps the ten
                        // highest scores overall. An exception in any chunk errors the returned
                        // Single. The zipper receives untyped values, hence the cast.
                        Observable.zip(it) {
                            val list: MutableList<TenantAlignModel> = mutableListOf()
                            it.forEach { list.addAll(it as List<TenantAlignModel>) }
                            list.sortedByDescending { it.score }.take(10)
                        }
                    }
            } else {
                this
            }
        }.firstOrError().subscribeOn(Schedulers.computation())
    }

    /**
     * Returns this chunk's ten best name matches with score set to the blended value; the chunk's
     * other tenants get no score assigned. Empty lines or words give an empty list.
     */
    private fun scoreTenants(
        tenants: List<TenantAlignModel>,
        ocrLines: List<String>,
        ocrWords: Map<Int, List<String>>,
        numericWords: Map<Int, List<String>>,
        numericLines: List<String>
    ): List<TenantAlignModel> {
        val result =
            if (ocrLines.isNotEmpty() && ocrWords.isNotEmpty()) {
                with(tenants) {
                    map {
                        val namesList =
                            if (it.firstName.isEmpty() && it.lastName.isEmpty()) {
                                0 to 0f
                            } else {
                                scoreTenantName(it, ocrLines, numericLines)
                            }
                        it to namesList
                    }.sortedByDescending { it.second.second }
                        .take(10)
                        .also {
                            Timber.v("Top tenants scores")
                            it.forEach { (tenant, score) ->
                                val scoredLine = ocrLines[score.first]
                                Timber.v(
                                    "top name score: ${tenant.firstName} ${tenant.lastName}, ${tenant.room} : line $scoredLine ${score.second}"
                                )
                            }
                        }
                        .let { topTenants ->
                            val roomScores: List<Pair<TenantAlignModel, Pair<Int, Float?>?>> = topTenants.map {
                                // Only the exact strings "n/a" and "N/A" skip room scoring, so
                                // such a tenant's final score is at most 0.75 of its name score.
                                if (it.first.room != "n/a" && it.first.room != "N/A") {
                                    it.first to scoreTenantRoom(it.first, it.second.first, numericWords, ocrWords)
                                } else {
                                    it.first to (0 to 0f)
                                }
                            }
                            // Final score weights the name match at 75% and the room match at 25%
                            topTenants.mapIndexed { index, first ->
                                first.first.apply {
                                    // For example, name 0.8 and room 0.6 give 0.6 + 0.15 = 0.75. A
                                    // null room result, when no later line exists, counts as 0.
                                    score = (0.75f * first.second.second) +
                                        (0.25f * (roomScores[index].second?.second ?: 0f))
                                }
                            }
                        }
                }
            } else {
                Timber.e("Failed to process ocr lines")
                emptyList()
            }
        val endDate = DateUtils.getCurrentUtcDate()
        Timber.v("OCR processing Ended tenant process ${tenants.size} $endDate")
        return result
    }

    /**
     * Returns the best line index and score. First+last is tried at full weight, last+first and
     * first initial+last at 0.7. When an alias is present, the alias alone is tried at 0.75 and
     * alias+last at 0.7.
     */
    private fun scoreTenantName(
        tenant: TenantAlignModel,
        fullLines: List<String>,
        numericLines: List<String>
    ): Pair<Int, Float> {
        val name = sanitiseName("${tenant.firstName}${tenant.lastName}")
        val firstLast = sanitiseName("${tenant.lastName}${tenant.firstName}")
        val initials = sanitiseName("${tenant.firstName.take(1)}${tenant.lastName}")

        // A name containing a digit is compared with numericLines instead of the split lines, and
        // the returned index then refers to numericLines.
        val isInitialRoomNumeric = containsNumericPattern.matcher(name).matches()
        val lines = if (isInitialRoomNumeric) {
            numericLines
        } else {
            fullLines
        }

        // Remove the room from the lines unless the name itself contains it
        val filteredLines = if (!name.contains(tenant.room.lowercase()) && !isInitialRoomNumeric) {
            lines.map { line -> line.replace(tenant.room.lowercase(), "") }
        } else {
            lines
        }

        val nameScoredLine = scoreName(name, filteredLines, isInitialRoomNumeric)
        val firstLastScoredLine = scoreName(firstLast, filteredLines, isInitialRoomNumeric)
        val firstLastScoredLineWithPenalty = firstLastScoredLine.first to firstLastScoredLine.second * 0.7f
        val initialsScoredLine = scoreName(initials, filteredLines, isInitialRoomNumeric)

        // The reduce keeps the earlier pair only when it is strictly higher, so on a tie the later
        // candidate wins. For example, name 0.6 against last+first 0.9 (0.63 after penalty) picks
        // the last+first line.
        val score = listOf(
            nameScoredLine,
            firstLastScoredLineWithPenalty,
            initialsScoredLine.let {
                it.first to it.second * 0.7f
            }
        ).reduce { acc, pair -> if (acc.second > pair.second) acc else pair }.let {
            if (tenant.alias != null) {
                // Alias lines are chosen by whether the alias holds a digit and never have the
                // room removed.
                val isAliasRoomNumeric = containsNumericPattern.matcher(tenant.alias).matches()
                val aliasLines = if (isAliasRoomNumeric) {
                    numericLines
                } else {
                    fullLines
                }

                val alias = sanitiseName(tenant.alias)
                val aliasLast = sanitiseName("${tenant.alias}${tenant.lastName}")

                val aliasScoredLine = scoreName(alias, aliasLines, isAliasRoomNumeric)
                val aliasScoredLineWithPenalty = aliasScoredLine.first to aliasScoredLine.second * 0.75f
                val aliasLastScoredLine = scoreName(aliasLast, aliasLines, isAliasRoomNumeric)
                val aliasLastScoredLineWithPenalty =
                    aliasLastScoredLine.first to aliasLastScoredLine.second * 0.7f

                listOf(
                    it,
                    aliasScoredLineWithPenalty,
                    aliasLastScoredLineWithPenalty
                ).reduce { acc, pair -> if (acc.second > pair.second) acc else pair }
            } else {
                it
            }
        }
        val scoredLine = filteredLines.getOrNull(score.first)
        Timber.v("tenant name score: ${tenant.firstName} ${tenant.lastName}, $name $initials, ${tenant.room} : line $scoredLine ${score.second}")
        return score
    }

    private fun scoreName(
        name: String,
        lines: List<String>,
        isInitialRoomNumeric: Boolean = false
    ): Pair<Int, Float> {
        // With no lines, the result is line 0 with a score of 0. On equal similarities the
        // earliest line is chosen.
        return lines.mapIndexed { index, line -> index to matchingAlgorithms.getSimilarity(name, line, isInitialRoomNumeric) }
            .toMap()
            .maxByOrNull { it.value }
            ?.toPair() ?: (0 to 0f)
    }

    /**
     * Only words on lines after the best name line are considered. A room made only of a number is
     * compared with digit-bearing words, and other rooms with all words. If the name matched on
     * the last line, no words remain and the result is null.
     */
    private fun scoreTenantRoom(
        tenant: TenantAlignModel,
        scoredNameLine: Int,
        numericWords: Map<Int, List<String>>,
        ocrWords: Map<Int, List<String>>
    ): Pair<Int, Float?>? {
        val room = sanitiseRoom(tenant.room)
        return if (room.matches(numericRoomRegex)) {
            scoreRoom(room, numericWords.filter { it.key > scoredNameLine })
        } else {
            scoreRoom(room, ocrWords.filter { it.key > scoredNameLine })
        }
    }

    /**
     * For each line the best word similarity is taken, then the line with the highest one wins. A
     * line with no words gives null, counted as 0 in the comparison, and an empty map gives null
     * overall.
     */
    private fun scoreRoom(room: String, words: Map<Int, List<String>>): Pair<Int, Float?>? =
        words.map { (key, roomNumbers) ->
            key to roomNumbers.map { matchingAlgorithms.getSimilarity(room, it) }.maxOrNull()
        }.maxByOrNull { it.second ?: 0f }

    /**
     * Splits on single spaces, so double spaces leave empty words in the list.
     */
    private fun getOcrWords(lines: List<String>): Map<Int, List<String>> =
        lines.mapIndexed { index, line -> index to line.split(" ").map { it.removeWhiteSpace() } }.toMap()

    /**
     * Keeps, for each line, only the words containing a digit. Lines with none map to an empty
     * list, which scoreRoom turns into null.
     */
    private fun getNumericWords(lines: List<String>): Map<Int, List<String>> =
        lines.mapIndexed { index, line ->
            index to sanitizeStringNumeric(line)
        }.toMap()

    private fun sanitiseName(name: String): String =
        sanitiseString(name).removeWhiteSpace()

    /**
     * Each title, in list order, is removed once if the text starts with it at that point, so only
     * titles at the very start of the whole line are dropped. Punctuation is removed everywhere.
     */
    private fun sanitiseString(string: String): String {
        val lowerString = locale?.let { string.lowercase(it) } ?: string.lowercase(Locale.getDefault())
        val unaccendedString = lowerString.unaccent()
        return titles.fold(unaccendedString) { text, title -> text.removePrefix(title) }.run {
            punctuations.fold(this) { title, punct -> title.replace(punct, "") }
        }
    }

    private fun splitLines(lines: List<String>): List<String> =
        lines.flatMap { it.split(",") }

    /**
     * Unlike sanitiseString, a null locale leaves the room's case unchanged. All whitespace is
     * removed, so "12 B" becomes "12b" when a locale is set.
     */
    private fun sanitiseRoom(string: String): String {
        val lowerString = locale?.let { string.lowercase(it) } ?: string
        return whiteSpaceRegex.replace(lowerString.unaccent(), "")
            .run { punctuations.fold(this) { room, punct -> room.replace(punct, "") } }
    }

    /**
     * Words holding a digit are kept whole, so "flat 12b" gives ["12b"].
     */
    private fun sanitizeStringNumeric(line: String): List<String> {
        return line.split(" ").map { it.removeWhiteSpace() }
            .filter { containsNumericPattern.matcher(it).matches() }
    }

    private fun String.containsNumbers(): Boolean = Regex(".*\\d.*").matches(this)
    companion object {
        private const val REGEX_WHITE_SPACE = "\\s"
        private const val REGEX_NUMERIC_ROOM = "-?\\d+(\\.\\d+)?"
        private const val REGEX_SANITISE_NUMERIC = "[^\\d.]"
        // Used with Matcher.matches, so the whole string must match and contain at least one
        // digit.
        private const val REGEX_SANITISE_CONTAINS_NUMERIC = "(.)*(\\d)(.)*"
    }
}
