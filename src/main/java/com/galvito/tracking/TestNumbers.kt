/*
 * Serializable pair of mutable string lists, one valid and one invalid.
 */
package com.galvito.tracking

import kotlinx.serialization.Serializable

@Serializable
data class TestNumbers(
    var valid: MutableList<String>,
    var invalid: MutableList<String>
)
