package com.galvito.form.validation

/**
 * Util class to handle the case of Unspecified field when the default behavior doesn't fit.
 * New default behavior:
 *      - if is supposed to be an optional field, initialize it with [Valid].
 *      - if is supposed to be a required field, initialize it with [Unspecified].
 */
data object Unspecified : ValidationResult
