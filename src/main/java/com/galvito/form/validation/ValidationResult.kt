package com.galvito.form.validation

/**
 * Base for the results of a field validation. Valid, Invalid classes need to inherits.
 */
sealed interface ValidationResult
