/*
 * Adds chainable Validator rules: each call appends one rule to the validator's rulesList and
 * returns the same validator, so more calls can follow.
 */
package galvito.android.utils

import com.wajahatkarim3.easyvalidation.core.Validator

fun Validator.noSpaces(message: String? = null): Validator {
    rulesList.add(NoSpacesRule(message))
    return this
}

/**
 * With optional true, empty text is accepted while non-empty text must still fit min..max.
 */
fun Validator.length(
    min: Int,
    max: Int,
    optional: Boolean = false,
    message: String? = null
): Validator {
    rulesList.add(
        LengthRule(
            min,
            max,
            optional,
            message
        )
    )

    return this
}
