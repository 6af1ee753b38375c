/*
 * Ranks candidate recipients against OCR text lines and returns the ten best matches. matchTenant
 * prepares the OCR text once through Sanitiser and splits the recipients into chunks. Each chunk
 * is scored on an io thread by scoreTenants. scoreTenants ranks recipients by scoreTenantName,
 * then scores their rooms with scoreTenantRoom, but only on lines after the best name line.
 * scoreName and scoreRoom delegate each string comparison to MatchingAlgorithms.getSimilarity.
 */
package com.galvito.recognition.matcher

import com.galvito.recognition.algorithms.MatchingAlgorithms
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import timber.log.Timber

/**
 * Shared instance with no mutable state of its own. Scoring writes score and bestLine onto the
 * RecognitionModel objects it is given.
 */
@Singleton
class RecipientMatcher @Inject constructor(
    private val matchingAlgorithms: MatchingAlgorithms,
    private val sanitiser: Sanitiser
) {

    /**
     * Emits one list of at most 10 recipients, or an empty list when no recipients are given. In
     * both chunking and the final pass, the strict flag is set only when there are more than
     * TENANT_STRICT_THRESHOLD recipients.
     */
    fun matchTenant(
        lines: List<String>,
        sanitisedRecipients: List<SanitisedRecognitionModel>
    ): Single<List<RecognitionModel>> {

        var observables: Observable<List<RecognitionModel>>

        Timber.i("OCR processing Started tenant process ${sanitisedRecipients.size}")
        Timber.i("Processing ocr lines: $lines")

        if (sanitisedRecipients.isNotEmpty()) {
            val recipients = sanitisedRecipients.toRecognitionModels()
            // Plan partitioning of data for threaded processing
            var chunkSize = recipients.size
            // Up to 999 recipients form one chunk. For example, 1500 recipients give chunks of
            // 500, so there are 3 parallel jobs, and exactly 1000 gives chunks of 333, so there
            // are 4 jobs. chunkSize is at least 1 here, because the list is non-empty and size/3
            // is at least 333.
            chunkSize = if (chunkSize < TENANT_STRICT_THRESHOLD) chunkSize else chunkSize / 3
            val chunkedRecipients = recipients.chunked(maxOf(0, chunkSize))
            val ocrSplitLines = sanitiser.splitLines(lines)
            val ocrSanitisedLines = ocrSplitLines.map { sanitiser.sanitiseString(it) }
            // Lines of 50 or more characters after sanitising are dropped from name and room
            // scoring.
            val textLines = ocrSanitisedLines.filter { it.length < 50 }
            val ocrFullString = sanitiser.sanitiseOCR(textLines)
            val ocrLines = sanitiser.getOcrWords(textLines)
            val ocrNumericLines = sanitiser.getNumericWords(textLines)
            // Built from the raw input lines, not the sanitised ones. These lines are used only
            // when a name or alias matches containsNumericPattern.
            val numericStartLines = lines.filter {
                sanitiser.containsNumericPattern.matcher(it).matches()
            }.map {
                it.replace(sanitiser.numericStartRegex, "")
            }

            // Partition scoring and submit the work to threads for processing
            observables = chunkedRecipients.map { rec ->
                Observable.fromCallable {
                    scoreTenants(
                        rec,
                        ocrFullString,
                        ocrLines,
                        ocrNumericLines,
                        numericStartLines,
                        recipients.size > TENANT_STRICT_THRESHOLD
                    )
                }.subscribeOn(Schedulers.io())
            }.let {
                // zip waits until every chunk has emitted its list. The combiner receives the
                // results as an untyped array, which is why each item is cast before merging.
                Observable.zip(
                    it
                ) {
                    // Merges the per-chunk top lists, sorts them by the final combined score, and
                    // keeps 50 for the second stage.
                    it.fold(arrayListOf<RecognitionModel>()) { list, item ->
                        list.addAll(item as List<RecognitionModel>)
                        list
                    }.sortedByDescending {
                        it.score
                    }.take(50)
                }.flatMap { rec ->
                    (if (recipients.size > TENANT_STRICT_THRESHOLD) {
                        // Perform a strict check on top recipients only if we have a large operation
                        Observable.fromCallable {
                            // Re-scores the merged 50 in strict mode, which overwrites their score
                            // fields. The 10 kept follow scoreTenants' order, which is by name
                            // score.
                            scoreTenants(
                                rec,
                                ocrFullString,
                                ocrLines,
                                ocrNumericLines,
                                numericStartLines,
                                true
                            ).take(10)
                        }
                    } else Observable.just(rec.take(10))).subscribeOn(Schedulers.io())
                }
            }
        } else observables = Observable.just(listOf())

        // Takes the single combined emission, so the caller gets exactly one list.
        return observables.firstOrError()
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Returns up to TENANT_TOP_LIMIT recipients, ordered by name score, each with its final score
     * and bestLine set. It returns an empty list when there is no sanitised OCR text or no word
     * lines.
     */
    private fun scoreTenants(
        ocrTenants: List<RecognitionModel>,
        ocrFullString: List<String>,
        ocrLines: Map<Int, List<String>>,
        ocrNumericLines: Map<Int, List<String>>,
        numericRoomFilter: List<String>,
        isStrict: Boolean = false
    ): List<RecognitionModel> {

        return if (ocrFullString.isNotEmpty() && ocrLines.isNotEmpty()) {

            // Get highest scored tenants
            val top = ocrTenants.map { rec ->
                rec to if (rec.normalName.isNotEmpty())
                    scoreTenantName(rec, ocrFullString, numericRoomFilter, isStrict)
                else 0 to 0f
            }.sortedByDescending {
                // The top scored name of each tenant
                it.second.second
            }.take(TENANT_TOP_LIMIT)

            // Record name scores for reference
            Timber.v("Top tenants scores")
            top.forEach {
                Timber.v("top name score: ${it.first.normalName}, ${it.first.room} : line ${ocrFullString.getOrNull(it.second.first)} ${it.second.second}")
            }

            // Score the rooms of the top scored tenants now we have sanitised and scored their names
            val scoredRooms = top.map {
                // Rooms that are empty or "n/a"/"N/A" contribute 0 to the final score.
                it.first to if (it.first.room.isEmpty()
                    || it.first.room == "n/a"
                    || it.first.room == "N/A"
                ) 0 to 0f
                else scoreTenantRoom(
                    it.first,
                    it.second.first,
                    ocrNumericLines,
                    ocrLines
                )
            }

            // Calculate the final scores for each of the top tenants and return them
            top.mapIndexed { index, pair ->
                pair.first.apply {
                    // Weighted blend: 0.25 × room + 0.75 × name. For example, room 0.8 and name
                    // 0.9 give 0.2 + 0.675 = 0.875.
                    score =
                        (TENANT_ROOM_MAGNITUDE * scoredRooms[index].second.second) +
                                ((1 - TENANT_ROOM_MAGNITUDE) * pair.second.second)
                    bestLine = ocrFullString.getOrElse(pair.second.first) { "" }
                }
            }
        } else {
            Timber.e("Failed to process ocr lines")
            listOf<RecognitionModel>()
        }.apply {
            Timber.v("OCR processing Ended tenant process ${ocrTenants.size}")
        }
    }

    /**
     * Returns the best (line index, weighted score) among several name forms. The plain name is
     * unweighted, the reverse name and initials are ×0.7, the alias is ×0.75 and the alias name is
     * ×0.7.
     */
    private fun scoreTenantName(
        recipient: RecognitionModel,
        fullLines: List<String>,
        numericLines: List<String>,
        isStrict: Boolean = false
    ): Pair<Int, Float> {
        var isNumeric = false
        var lines = fullLines
        // Names matching the numeric pattern are compared only against the numeric-start lines,
        // with numeric similarity.
        if (sanitiser.containsNumericPattern.matcher(recipient.normalName).matches()) {
            isNumeric = true
            lines = numericLines
        }

        // When the name does not contain the room text, that room text is removed from each line
        // so it cannot inflate the name match. An empty room is contained in any name, so nothing
        // is removed then.
        if (!recipient.normalName.contains(
                recipient.room.lowercase(Locale.ROOT)
            ) && !isNumeric
        ) {
            lines = lines.map {
                it.replace(recipient.room.lowercase(Locale.ROOT), "")
            }
        }
        val scoreRecipient = scoreName(recipient.normalName, lines, isNumeric, isStrict)
        val scoreReverseRecipient = scoreName(recipient.reverseName, lines, isNumeric, isStrict)
        val scoredReverseRecipient =
            scoreReverseRecipient.first to scoreReverseRecipient.second * 0.7f
        val scoreRecipientInitial = scoreName(recipient.initialsName, lines, isNumeric, isStrict)
        val scoredRecipientInitials = scoreRecipientInitial.first to
                scoreRecipientInitial.second * 0.7f
        // On equal scores the later candidate wins.
        var maxScoreRecipient = listOf(scoreRecipient, scoredReverseRecipient, scoredRecipientInitials).reduce { x, y ->
            if (x.second > y.second) x else y
        }

        recipient.alias?.let {
            // Alias forms are tried only when both alias and aliasName are non-empty. Their lines
            // are chosen afresh from fullLines, without room stripping.
            if (it > "") recipient.aliasName?.let { reverse ->
                if (reverse > "") {
                    isNumeric = false
                    var lines = fullLines
                    if (sanitiser.containsNumericPattern.matcher(it).matches()) {
                        isNumeric = true
                        lines = numericLines
                    }
                    val scoredAlias = scoreName(it, lines, isNumeric, isStrict)
                    val scoredReverseAlias = scoreName(reverse, lines, isNumeric, isStrict)
                    val scoredAliasName =
                        scoredAlias.first to scoredAlias.second * 0.75f
                    val scoredReverseAliasName =
                        scoredReverseAlias.first to scoredReverseAlias.second * 0.7f
                    maxScoreRecipient = listOf(
                        maxScoreRecipient,
                        scoredAliasName,
                        scoredReverseAliasName
                    ).reduce { x, y ->
                        if (x.second > y.second) x else y
                    }
                }
            }
        }
        return maxScoreRecipient
    }

    private fun scoreName(
        name: String,
        lines: List<String>,
        isNumeric: Boolean = false,
        isStrict: Boolean = false
    ): Pair<Int, Float> {
        val nameLength = name.length
        return lines.mapIndexed { idx, it ->
            idx to if (abs(nameLength - it.length) > 7) 0f else {
                matchingAlgorithms.getSimilarity(name, it, isNumeric, isStrict)
            }
        }.toMap().maxByOrNull {
            it.value
        }?.let {
            it.key to it.value
        } ?: 0 to 0f
    }

    private fun scoreTenantRoom(
        recipientScore: RecognitionModel,
        scoredNameLine: Int,
        ocrNumericLines: Map<Int, List<String>>,
        ocrLines: Map<Int, List<String>>
    ): Pair<Int, Float> {
        // Score the recipient room with ocr lines offset used as the key from the recipient name
        val room = sanitiser.sanitiseRoom(recipientScore.room)
        // The sanitised room chooses the numeric word map or the general one. Only entries with
        // keys above the name's line index are searched.
        return if (room.matches(sanitiser.numericRoomRegex)) {
            scoreRoom(room, ocrNumericLines.filter { it.key > scoredNameLine })
        } else {
            scoreRoom(room, ocrLines.filter { it.key > scoredNameLine })
        }
    }

    /**
     * For each line, takes the best similarity among its words, then returns the line key and
     * score of the best line. If there are no lines, it returns 0 to 0f.
     */
    private fun scoreRoom(room: String, ocrLines: Map<Int, List<String>>): Pair<Int, Float> {
        return ocrLines.map {
            it.key to (it.value.mapNotNull { line ->
                matchingAlgorithms.getSimilarity(
                    room,
                    line
                )
            }.maxOrNull() ?: 0f)
        }.maxByOrNull {
            it.second
        } ?: 0 to 0f
    }

    companion object {
        /**
         * Maximum number of recipients kept from each scoreTenants call before room scoring.
         */
        const val TENANT_TOP_LIMIT = 20
        const val TENANT_ROOM_MAGNITUDE = 0.25f
        const val TENANT_NAME_MAGNITUDE = 0.75f
        const val TENANT_MINIMUM_RECOGNITION = 0.7
        const val TENANT_STRICT_THRESHOLD = 1000
    }
}
