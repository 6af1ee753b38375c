/*
 * Room converters that store List<String> and List<Int> as JSON array text using the shared
 * lenient Json and parse that text back. A null list maps to a null column and a null column maps
 * back to a null list.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object ListConverter {

    @TypeConverter
    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun fromString(value: String?): List<String>? {
        // With the nullable serializer, stored text ["a","b"] gives listOf("a", "b") and the
        // literal text null gives a null list; text that is not valid JSON throws.
        return value?.let { json.decodeFromString(ListSerializer(String.serializer()).nullable, it) }
    }

    @TypeConverter
    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun fromStringArrayList(list: List<String>?): String? {
        return list?.let { json.encodeToString(ListSerializer(String.serializer()).nullable, it) }
    }

    @TypeConverter
    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun fromInt(value: String?): List<Int>? {
        // Parses to List<Int>: stored text [1,2] gives listOf(1, 2), while a non-numeric element
        // makes decoding throw.
        return value?.let { json.decodeFromString(ListSerializer(Int.serializer()).nullable, it) }
    }

    @TypeConverter
    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun fromIntArrayList(list: List<Int>?): String? {
        return list?.let { json.encodeToString(ListSerializer(Int.serializer()).nullable, it) }
    }
}
