/*
 * Scores similarity as one minus the edit distance divided by the longer string's length, using a
 * full dynamic-programming table.
 */
package com.galvito.recognition.algorithms

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max

@Singleton
class Levenshtein @Inject constructor() : IMatchingAlgorithm<LevenshteinOptions> {

    /**
     * The options argument is not read; the score depends only on the two strings.
     */
    override fun getSimilarity(source: String, target: String, options: LevenshteinOptions?): Float {
        return levenshtein(source, target)
    }

    // Levenshtein distance, normalised to a similarity between 0 and 1
    private fun levenshtein(str1: String, str2: String): Float {
        val m = str1.length
        val n = str2.length
        // distance matrix
        val dist = Array(m + 1) { IntArray(n + 1) }

        // initialize first column
        for (i in 0..m) {
            // Row 0 and column 0 hold the cost of building each prefix from an empty string.
            dist[i][0] = i
        }
        // initialize top row
        for (j in 0..n) {
            dist[0][j] = j
        }

        // fill the distance matrix
        for (j in 1..m) {
            for (k in 1..n) {
                // Each cell takes the cheapest of substitution (free when the characters are
                // equal), deletion and insertion; j walks str1 and k walks str2.
                dist[j][k] = min(
                        dist[j - 1][k - 1] + (if (str1[j - 1] == str2[k - 1]) 0 else 1),
                        dist[j - 1][k] + 1, dist[j][k - 1] + 1
                )
            }
        }

        // Example: kitten vs sitting gives distance 3 over a maximum length of 7, so 1 - 3/7 ≈
        // 0.571.
        return 1f - dist[m][n].toFloat().div(max(str1.length, str2.length))
    }

    // given values, return min value
    private fun min(vararg values: Int): Int {
        // Starting at Int.MAX_VALUE lets the first value passed replace it.
        var mn = Int.MAX_VALUE
        for (v in values)
            if (mn > v)
                mn = v
        return mn
    }
}
