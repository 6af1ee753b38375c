/*
 * Singleton options for Levenshtein, which reads no settings from it.
 */
package com.galvito.recognition.algorithms

object LevenshteinOptions : IMatchingAlgorithmOptions
