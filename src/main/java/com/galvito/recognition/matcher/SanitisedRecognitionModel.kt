/*
 * Holds one recipient's sanitised name variants, alias and room; the fields match
 * RecognitionModel's but leave out the mutable score and bestLine.
 */
package com.galvito.recognition.matcher

data class SanitisedRecognitionModel(val id: String,
                                     val normalName: String,
                                     val reverseName: String,
                                     val initialsName: String,
                                     val alias: String?,
                                     val aliasName: String?,
                                     val room: String)
