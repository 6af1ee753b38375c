/*
 * Marker type that each algorithm's options implement, so MatchingAlgorithms can pass them on.
 */
package com.galvito.recognition.algorithms

interface IMatchingAlgorithmOptions
