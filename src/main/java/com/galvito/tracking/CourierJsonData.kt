/*
 * Holds one courier's entry decoded from JSON by kotlinx.serialization, keeping regex as a raw
 * JsonElement so any JSON shape is accepted.
 */
package com.galvito.tracking

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * With default Json settings, name, parentName and test_numbers must appear in the input, and
 * parentName may be null but not absent; any other omitted key takes its shown default.
 */
@Serializable
data class CourierJsonData(
    var name: String,
    var tracking_url: String? = null,
    var isInternal: Boolean? = false,
    var regex: JsonElement? = null,
    var validation: CourierJsonValidation? = null,
    var additional: JsonArray? = null,
    var parentName: String?,
    var strict: Boolean = true,
    var matchEntire: Boolean = true,
    var score: Int? = 0,
    var scrubPrefix: String? = null,
    var scrubStart: Int = 0,
    var scrubEnd: Int = 0,
    var test_numbers: TestNumbers,
)
