/*
 * Singleton options for LongestCommonSubsequence, which reads no settings from it.
 */
package com.galvito.recognition.algorithms

object LongestCommonSubsequenceOptions : IMatchingAlgorithmOptions
