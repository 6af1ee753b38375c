package com.galvito.form.validation

/**
 * Base for Invalid results. Invalid classes need to inherits.
 */
sealed interface Invalid : ValidationResult
