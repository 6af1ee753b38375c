/*
 * Value type with an optional name and regex group name, plus a required two-level string lookup
 * map.
 */
package com.galvito.tracking

data class AdditionalDatum(
    val name: String?,
    val regexGroupName: String?,
    val lookup: Map<String, Map<String, String>>
)
