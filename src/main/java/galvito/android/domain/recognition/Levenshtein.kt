package galvito.android.domain.recognition

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max

/**
 * Levenshtein distance is a string metric for measuring the difference between two sequences.
 * Informally, the Levenshtein distance between two words is the _minimum_ number of single-character edits
 * (insertions, deletions or substitutions) required to change one word into the other.
 */
@Singleton
class Levenshtein @Inject constructor() {

    /**
     * It provides the similarity score between the [source] text and the [target] text,
     * i.e. 1 minus the edit distance divided by the length of the longer text.
     */
    fun getSimilarity(source: String, target: String): Float = levenshtein(source, target)

    private fun levenshtein(str1: String, str2: String): Float {
        val length1 = str1.length
        val length2 = str2.length

        val matrix = Array(length1 + 1) { IntArray(length2 + 1) }

        // Row and column 0 hold the cost of building each prefix from an empty string.
        for (i in 0..length1) matrix[i][0] = i
        for (j in 0..length2) matrix[0][j] = j

        for (i in 1..length1) {
            for (j in 1..length2) {
                val operation = if (str1[i - 1] == str2[j - 1]) 0 else 1
                // Cell [i][j] is the edit distance between the first i chars of str1 and the first
                // j chars of str2. It takes the cheapest of substitute, insert or delete.
                matrix[i][j] = min(
                    matrix[i - 1][j - 1] + operation,
                    matrix[i][j - 1] + 1,
                    matrix[i - 1][j] + 1,
                )
            }
        }

        // Example: "kitten" vs "sitting" has distance 3 and a longer length of 7, giving 1 - 3/7 ≈
        // 0.571. Two empty strings divide 0 by 0, which gives NaN as a Float.
        return 1 - (matrix[length1][length2].toFloat() / max(str1.length, str2.length))
    }

    private fun min(vararg values: Int): Int {
        // Returns Int.MAX_VALUE when given no values. Here it is always called with three.
        var minValue = Integer.MAX_VALUE
        for (value in values) {
            if (minValue > value) {
                minValue = value
            }
        }
        return minValue
    }
}
