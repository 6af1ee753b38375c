/*
 * One field of a form state T, holding a value of type V and its validation results. reduce and
 * validate each return a whole new state T, so a field can rebuild the state that contains it.
 */
package com.galvito.form

import com.galvito.form.validation.Invalid
import com.galvito.form.validation.ValidationResult

sealed class FormField<T, V> {

    abstract val value: V?
    abstract val initialValue: V
    abstract val validationResults: List<ValidationResult>
    abstract val invalidReasons: List<Invalid>

    abstract val isValid: Boolean
    abstract val isInvalid: Boolean

    abstract operator fun invoke(): V
    abstract fun resolve(): V

    internal abstract fun reduce(state: T?, newValue: V): T
    internal abstract fun validate(state: T?): T

}
