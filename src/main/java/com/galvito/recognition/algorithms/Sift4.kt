package com.galvito.recognition.algorithms

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * Sift4 string distance, normalised to a similarity between 0 and 1
 */
@Singleton
class Sift4 @Inject constructor() : IMatchingAlgorithm<Sift4Options> {

    override fun getSimilarity(source: String, target: String, options: Sift4Options?): Float {
        val maxLength = max(source.length, target.length)
        // The distance is a whole number of edits, e.g. "abc" vs "abd" has distance 1, so the
        // similarity is 1 - 1/3 ≈ 0.667.
        return 1.0.minus(distance(source, target, options?.maxOffset ?: DEFAULT_MAX_OFFSET, options?.maxDistance) / maxLength).toFloat()
    }

    private fun distance(
            s1: String,
            s2: String,
            maxOffset: Int = DEFAULT_MAX_OFFSET,
            maxDistance: Int? = null
    ): Double {
        // Against an empty string the distance is the other string's length.
        if (s1.isEmpty()) return s2.length.toDouble()
        if (s2.isEmpty()) return s1.length.toDouble()

        var c1 = 0 // cursor for string 1
        var c2 = 0 // cursor for string 2
        var lcss = 0 // largest common subsequence found
        var local_cs = 0 // local common substring
        var trans = 0 // number of transpositions ('ab' vs 'ba')
        class Offset(val c1: Int, val c2: Int, var trans: Boolean)

        val offsetArr = mutableListOf<Offset>() // offset pair array, for computing the transpositions and expansions

        while (c1 < s1.length && c2 < s2.length) {
            if (s1[c1] == s2[c2]) {
                local_cs += 1 // increase the local common substring length
                var isTransposition = false

                // see if the current pair is a transposition
                var i = 0
                while (i < offsetArr.count()) {
                    val ofs = offsetArr[i]
                    // An earlier match at or beyond either cursor crosses the current one, so one
                    // match of the crossing pair counts as a transposition.
                    if (c1 <= ofs.c1 || c2 <= ofs.c2) {
                        // when two matches cross, the one considered a transposition is the one with the largest difference in offsets
                        isTransposition = abs(c2 - c1) >= abs(ofs.c2 - ofs.c1)
                        if (isTransposition) {
                            trans += 1
                        } else {
                            if (!ofs.trans) {
                                ofs.trans = true
                                trans += 1
                            }
                        }
                        break
                    } else {
                        // Matches lying fully behind both cursors can no longer cross anything, so
                        // they are dropped.
                        if (c1 > ofs.c2 && c2 > ofs.c1) {
                            offsetArr.removeAt(i)
                        } else {
                            i += 1
                        }
                    }
                }
                offsetArr.add(Offset(c1, c2, isTransposition))
            } else {
                lcss += local_cs
                local_cs = 0
                if (c1 != c2) {
                    // Realigning both cursors on the smaller one lets later matches cross earlier
                    // ones and be counted as transpositions.
                    c1 = min(c1, c2) // using min allows the computation of transpositions
                    c2 = c1
                }

                if (maxDistance != null) {
                    // Scanning stops once the running estimate exceeds maxDistance.
                    var temporaryDistance = max(c1, c2) - lcss + trans
                    if (temporaryDistance > maxDistance) {
                        return temporaryDistance.toDouble()
                    }
                }

                // if matching characters are found, remove 1 from both cursors (they get incremented at the end of the loop)
                // so that we can have only one code block handling matches
                for (i in 0 until maxOffset) {
                    // The scan looks up to maxOffset characters ahead in either string for the
                    // other string's current character.
                    if (c1 + i >= s1.length && c2 + i >= s2.length) {
                        break
                    }
                    if (c1 + i < s1.length && s1[c1 + i] == s2[c2]) {
                        c1 += i - 1
                        c2--
                        break
                    }
                    if (c2 + i < s2.length && s1[c1] == s2[c2 + i]) {
                        c1--
                        c2 += i - 1
                        break
                    }
                }
            }

            c1++
            c2++

            // this covers the case where the last match is on the last token in list, so that it can compute transpositions correctly
            if (c1 >= s1.length || c2 >= s2.length) {
                lcss += local_cs
                local_cs = 0
                c1 = min(c1, c2)
                c2 = c1
            }
        }

        lcss += local_cs
        // The distance is the longer length minus the common characters plus the transpositions.
        return round((max(s1.length, s2.length) - lcss + trans).toDouble())
    }

    private companion object {
        /**
         * Bounds the look-ahead window used after each mismatch.
         */
        const val DEFAULT_MAX_OFFSET: Int = 14
    }
}
