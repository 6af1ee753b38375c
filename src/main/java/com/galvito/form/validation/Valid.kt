package com.galvito.form.validation

/**
 * Result of a field validation that passed.
 */
data object Valid : ValidationResult
