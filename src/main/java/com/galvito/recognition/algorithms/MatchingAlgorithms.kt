/*
 * Routes each similarity request to one of three scorers chosen by two flags, passing options on
 * only when their type matches.
 */
package com.galvito.recognition.algorithms

import info.debatty.java.stringsimilarity.JaroWinkler
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides access to different algorithms which calculate the similarity between two strings
 */
@Singleton
class MatchingAlgorithms @Inject constructor(
    private val levenshtein: Levenshtein,
    private val sift4: Sift4
) {

    /**
     * Built on the first numeric comparison only.
     */
    private val jaro: JaroWinkler by lazy { JaroWinkler() }

    /**
     * isNumeric wins over isStrict, and with neither flag set Sift4 is used.
     */
    fun getSimilarity(source: String, target: String, isNumeric: Boolean = false, isStrict: Boolean = false, options: IMatchingAlgorithmOptions? = null): Float =
            when {
                isNumeric -> jaro(source, target)
                isStrict -> levenshtein(source, target, options)
                else -> sift4(source, target, options)
            }

    private fun levenshtein(source: String, target: String, options: IMatchingAlgorithmOptions?): Float =
            levenshtein.getSimilarity(source, target, options as? LevenshteinOptions)

    /**
     * Options of another type become null, so Sift4 falls back to its default offset and no
     * distance limit.
     */
    private fun sift4(source: String, target: String, options: IMatchingAlgorithmOptions?): Float =
            sift4.getSimilarity(source, target, options as? Sift4Options)

    /**
     * The library's distance is one minus Jaro-Winkler similarity, so this turns it back into a
     * similarity.
     */
    private fun jaro(source: String, target: String): Float =
            1f - jaro.distance(source, target).toFloat()
}
