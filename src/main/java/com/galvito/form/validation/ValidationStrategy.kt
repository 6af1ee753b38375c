package com.galvito.form.validation

/**
 * fallback is the starting result before input is validated: Valid for optional fields,
 * Unspecified for required ones.
 */
enum class ValidationStrategy(val fallback: ValidationResult) {
    /**
     * A field that is optional (eg. usually emails)
     * It starts as valid by default as it's an optional input.
     * The filled value will be validated against specific rules (eg. is the email format correct?).
     */
    AsOptional(fallback = Valid),

    /**
     * A field that is required (eg. first name and last name)
     * It starts as invalid by default as it's a required input.
     * The filled value will be validated against specific rules.
     */
    AsRequired(fallback = Unspecified)
}
