/*
 * Holds one recipient's name variants and room during matching; score and bestLine are its only
 * mutable fields, defaulting to 0f and an empty string.
 */
package com.galvito.recognition.matcher

data class RecognitionModel(val id: String,
                            val normalName: String,
                            val reverseName: String,
                            val initialsName: String,
                            val alias: String?,
                            val aliasName: String?,
                            val room: String,
                            var score: Float = 0f,
                            var bestLine: String = "")
