/*
 * Serializable courier validation settings; null defaults let absent JSON keys decode, while
 * checksum stays an untyped JsonObject.
 */
package com.galvito.tracking

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CourierJsonValidation (
    var additional: AdditionalValidation? = null,
    var checksum: JsonObject? = null,
    var serial_number_format: SerialNumberFormat? = null
)
