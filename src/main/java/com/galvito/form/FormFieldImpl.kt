/*
 * Immutable field that keeps its value, validators and last results. It passes a changed copy of
 * itself to a reducer, which writes that copy back into the form state. Setting a value clears the
 * invalidated flag, and validating sets it. After one validation, later validations run the
 * validators even on a null value.
 */
package com.galvito.form

import com.galvito.form.validation.Invalid
import com.galvito.form.validation.Valid
import com.galvito.form.validation.ValidationResult
import com.galvito.form.validation.ValidationStrategy
import com.galvito.form.validation.Validator

data class FormFieldImpl<T, V> internal constructor(
    override val initialValue: V,
    private val validators: List<Validator<V>>,
    private val validationStrategy: ValidationStrategy,
    private val reducer: (T?, FormField<T, V>) -> T,
    private val isInvalidated: Boolean = false,
    override val validationResults: List<ValidationResult> = listOf(),
    override val value: V? = initialValue
) : FormField<T, V>() {

    override val invalidReasons: List<Invalid> get() = validationResults.filterIsInstance<Invalid>()
    /**
     * With no results yet, all() is true, so a field that was never validated counts as valid.
     */
    override val isValid: Boolean get() = validationResults.all { it is Valid }
    override val isInvalid: Boolean get() = validationResults.any { it is Invalid }

    override fun reduce(state: T?, newValue: V): T {
        // Only the value and flag change here; the previous validationResults are kept until the
        // next validate.
        return reducer(state, copy(value = newValue, isInvalidated = false))
    }

    // A field that was never set nor validated gets the strategy's fallback result.
    override fun validate(state: T?): T {
        return reducer(state, copy(isInvalidated = true,validationResults = value.onNotNullOrInvalidated { value ->
            validators.map { validator -> validator(value) }
        } ?: listOf(validationStrategy.fallback)))
    }

    override fun invoke(): V {
        return resolve()
    }

    @Suppress("UNCHECKED_CAST")
    override fun resolve(): V {
        // AsOptional lets a null value pass through as V. Any other strategy throws
        // IllegalStateException when value is null.
        return if (validationStrategy == ValidationStrategy.AsOptional) value as V else checkNotNull(value)
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun V?.onNotNullOrInvalidated(block: (V) -> List<ValidationResult>): List<ValidationResult>? {
        // isInvalidated is this instance's flag, not the flag on the copy being built in validate.
        return if (this != null || isInvalidated) {
            block(this as V)
        } else {
            null
        }
    }
}
