/*
 * Factory functions build reusable Validator instances for strings, booleans and nullable values,
 * plus an or combinator. Each returns the given Invalid on failure and Valid otherwise.
 */
@file:JvmName("ValidatorKt")

package com.galvito.form.validation

/**
 * Runs this validator first; other is only called when the first result is not Valid, and the
 * first failure is then discarded.
 */
fun <T> Validator<T>.or(other: Validator<T>): Validator<T> =
    object : Validator<T> {
        override fun invoke(value: T): ValidationResult = when (this@or(value)) {
            Valid -> Valid
            else -> other(value)
        }
    }

fun notEmpty(invalid: Invalid = DefaultInvalid): Validator<String> =
    Validator {
        // A null or empty string falls to the else branch and yields invalid.
        when (it?.isNotEmpty()) {
            true -> Valid
            else -> invalid
        }
    }

fun maxLength(max: Int, invalid: Invalid = InvalidLength(maxLength = max)): Validator<String> =
    Validator {
        // The limit is inclusive: with max 3, "abc" is Valid and "abcd" gives InvalidLength(3).
        when (it.orEmpty().length <= max) {
            true -> Valid
            false -> invalid
        }
    }

fun longerThan(min: Int, invalid: Invalid = DefaultInvalid): Validator<String> =
    Validator {
        // Strictly longer: with min 2, "ab" fails and "abc" passes.
        when (it.orEmpty().length > min) {
            true -> Valid
            false -> invalid
        }
    }

fun exactly(length: Int, invalid: Invalid = DefaultInvalid): Validator<String> =
    Validator { if (it.orEmpty().length == length) Valid else invalid }

fun matches(
    regex: Regex,
    isNullable: Boolean,
    invalid: Invalid = DefaultInvalid
): Validator<String> = Validator {
    when {
        // A null or empty value skips the regex when nullable.
        isNullable && it.isNullOrEmpty() -> {
            Valid
        }

        // Regex.matches needs the whole string to match, not just a part of it.
        !regex.matches(it.orEmpty()) -> {
            invalid
        }

        else -> {
            Valid
        }
    }
}

fun <T> notNull(invalid: Invalid = DefaultInvalid): Validator<T> =
    Validator {
        when (it != null) {
            true -> Valid
            false -> invalid
        }
    }

fun required(invalid: Invalid = DefaultInvalid): Validator<Boolean> =
    Validator {
        // Only true passes; false and null give invalid.
        when (it) {
            true -> Valid
            else -> invalid
        }
    }
