package com.galvito.form.validation

/**
 * Invalid result carrying the maximum allowed length.
 */
data class InvalidLength(
    val maxLength: Int
) : Invalid
