/*
 * Common contract for scoring how similar two strings are, with optional algorithm-specific
 * options.
 */
package com.galvito.recognition.algorithms

interface IMatchingAlgorithm<in O : IMatchingAlgorithmOptions> {
    fun getSimilarity(source: String, target: String, options: O?): Float
}
