/*
 * Copies each sanitised recipient into a RecognitionModel field by field, leaving score at 0f and
 * bestLine empty through their defaults.
 */
@file:JvmName("SanitisedRecognitionModelKt")

package com.galvito.recognition.matcher

fun List<SanitisedRecognitionModel>.toRecognitionModels(): List<RecognitionModel> = map {
    RecognitionModel(
            id = it.id,
            normalName = it.normalName,
            reverseName = it.reverseName,
            initialsName = it.initialsName,
            alias = it.alias,
            aliasName = it.aliasName,
            room = it.room
    )
}
