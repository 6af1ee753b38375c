/*
 * Scores similarity as the longest common subsequence length divided by the source length alone.
 */
package com.galvito.recognition.algorithms

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max

@Singleton
class LongestCommonSubsequence @Inject constructor() : IMatchingAlgorithm<LongestCommonSubsequenceOptions> {

    override fun getSimilarity(source: String, target: String, options: LongestCommonSubsequenceOptions?): Float {
        val lcs = longestCommonSubsequence(source, target).toFloat()

        // Only the source length divides, so extra target characters cost nothing: "abc" vs
        // "aXbYc" gives 3/3 = 1, while "aXbYc" vs "abc" gives 0.6.
        return lcs.div(source.length)
    }

    private fun longestCommonSubsequence(text1: String, text2: String): Int {
        // fill the table from the ends of both strings backwards
        return (text1.lastIndex downTo 0).fold(Array(text1.length + 1) { IntArray(text2.length + 1) }) { dist, i ->
            (text2.lastIndex downTo 0).fold(dist) { arr, j ->
                arr[i][j] =
                    if (text1[i] == text2[j]) arr[i + 1][j + 1] + 1
                    else max(arr[i + 1][j], arr[i][j + 1])
                // arr[i][j] holds the LCS of text1 from i and text2 from j; the extra zero row and
                // column are the base case, and each fold step returns the same array.
                arr
            }
        }[0][0]
    }
}
