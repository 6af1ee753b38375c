/*
 * Sift4 settings: the look-ahead window for rematching, and the distance at which scanning stops
 * early.
 */
package com.galvito.recognition.algorithms

data class Sift4Options(
    val maxOffset: Int,
    val maxDistance: Int
) : IMatchingAlgorithmOptions
