/*
 * Validator is a function from a value to a ValidationResult.
 */
package com.galvito.form.validation

fun interface Validator<T> : (T) -> ValidationResult
